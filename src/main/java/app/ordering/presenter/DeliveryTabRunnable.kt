package app.ordering.presenter

import ru.cynetro.foodle.ui.ordering.OrderingActivity

class DeliveryTabRunnable(
    private val activity: OrderingActivity
) : Runnable {
    override fun run() {
        // The slider is reset before a position is set, so it starts from a known state.
        activity.twoPositionSliderViewTime2.reset()
        // This is a substring match, so any selectedType containing DELIVERY picks position 0.
        if (activity.selectedType.contains("DELIVERY")) {
            activity.twoPositionSliderViewTime2.setPosition(0)

        } else {
            activity.twoPositionSliderViewTime2.setPosition(1)

        }
    }
}
