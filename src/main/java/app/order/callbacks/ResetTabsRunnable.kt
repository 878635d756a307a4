package app.order.callbacks

import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Sizes the selection highlight to the laid-out tabs and then selects the first one.
 */
class ResetTabsRunnable(private val activity: OrderActivity) : Runnable {
    override fun run() {
        activity.threePositionSliderViewPayment.updateSelectedWidth()
        activity.threePositionSliderViewPayment.selectIndex(0)
    }
}
