/*
 * Click handler that finishes the order activity, closing the screen it belongs to.
 */
package app.order.callbacks

import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

class CloseActivityClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
