package app.order.callbacks

import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Forwards the tap to imageViewTelegram, so both views run the same click handling.
 */
class ForwardClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.imageViewTelegram.performClick()
    }
}
