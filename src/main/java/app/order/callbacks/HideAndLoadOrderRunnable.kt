package app.order.callbacks

import android.view.View
import app.model.Order
import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Hides the loading view and reloads the order, unless the activity has been destroyed.
 */
class HideAndLoadOrderRunnable(
    private val activity: OrderActivity,
    private val order: Order
) : Runnable {
    override fun run() {
        if (!activity.destroyed) {
            activity.loadingView.visibility = View.GONE
            activity.presenter.loadOrder(order.id)
        }
    }

}
