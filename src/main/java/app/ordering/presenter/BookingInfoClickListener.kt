/*
 * Loads delivery times for a chosen booking once per loading cycle: the click clears isFirstLoad
 * and shows the loading view, and HideProgressRunnable sets isFirstLoad back to true.
 */
package app.ordering.presenter

import android.view.View
import app.model.BookingShortInfo
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class BookingInfoClickListener(val activity: OrderingActivity, val bookingShortInfo: BookingShortInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.isFirstLoad) {
            activity.loadingView.visibility = View.VISIBLE
            activity.isFirstLoad = false
            // If the first day button is selected, the booking's own time is used. Otherwise the
            // restaurant's delivery start time is used, and the restaurant must already be loaded
            // or the assertion throws.
            if (activity.dayButtons[0].filterSelected) {
                activity.presenter.applyDateTime(bookingShortInfo.visitAt)
            } else {
                activity.presenter.applyDateTime(activity.presenter.restaurant!!.deliveryOrderingStartTime)
            }
        }
    }
}
