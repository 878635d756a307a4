/*
 * Click handler that shows the activity's feedbackView through the support fragment manager, using
 * the view's own tag.
 */
package app.order.callbacks

import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

class ShowDialogClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.feedbackView.show(activity.supportFragmentManager, activity.feedbackView.tag)
    }
}
