package app.ordering.presenter

import ru.cynetro.foodle.ui.ordering.OrderingActivity

class DeliveryTabRunnable(
    private val activity: OrderingActivity
) : Runnable {
    override fun run() {
        // The highlight is sized to the laid-out items before a position is set.
        activity.twoPositionSliderViewTime2.updateBackgroundWidth()
        // This is a substring match, so any selectedType containing DELIVERY picks position 0.
        if (activity.selectedType.contains("DELIVERY")) {
            activity.twoPositionSliderViewTime2.selectPosition(0)

        } else {
            activity.twoPositionSliderViewTime2.selectPosition(1)

        }
    }
}
