/*
 * Click handler that opens the presenter's address with an ACTION_VIEW intent. When the address is
 * empty, no intent is started. getAddress is read once for the check and again to build the Uri.
 */
package app.order.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

class OpenUrlClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.presenter.getAddress().isNotEmpty()) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.presenter.getAddress())))
        }
    }
}
