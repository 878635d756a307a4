/*
 * Relays every tap on the view to the order screen's bindPaymentCards.
 */
package app.order.callbacks

import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

class ActivityClickListener(private val activity: OrderActivity) : View.OnClickListener{
    override fun onClick(view: View) {
        activity.bindPaymentCards()
    }
}
