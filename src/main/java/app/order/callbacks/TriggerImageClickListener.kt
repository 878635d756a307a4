/*
 * Click handler that forwards the click to imageViewPhone, running whatever click listener that
 * view has.
 */
package app.order.callbacks

import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

class TriggerImageClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.imageViewPhone.performClick()
    }
}
