/*
 * Ends a loading cycle by hiding the loading view and letting BookingInfoClickListener act on
 * clicks again.
 */
package app.ordering.presenter

import android.view.View
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class HideProgressRunnable(val activity: OrderingActivity) : Runnable {
    override fun run() {
        activity.isFirstLoad = true
        activity.loadingView.visibility = View.GONE
    }
}
