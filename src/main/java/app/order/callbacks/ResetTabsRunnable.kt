package app.order.callbacks

import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Clears the tabs and then selects the first one.
 */
class ResetTabsRunnable(private val activity: OrderActivity) : Runnable {
    override fun run() {
        activity.tabs.reset()
        activity.tabs.selectTab(0)
    }
}
