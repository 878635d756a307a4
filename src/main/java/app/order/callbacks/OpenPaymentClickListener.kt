/*
 * On each tap, shows a new order-details bottom sheet for the order given at construction, using
 * the activity's fragment manager.
 */
package app.order.callbacks

import android.view.View
import app.dialog.OrderDetailsSheet
import app.model.Order
import ru.cynetro.foodle.ui.order.OrderActivity

class OpenPaymentClickListener(private val order: Order, private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dialog = OrderDetailsSheet()
        dialog.order = order
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

}
