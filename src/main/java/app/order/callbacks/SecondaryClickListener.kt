/*
 * performClick runs imageViewWhatsapp's own listener, so both views share that single handler.
 */
package app.order.callbacks

import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Forwards the tap to imageViewWhatsapp.
 */
class SecondaryClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.imageViewWhatsapp.performClick()
    }
}
