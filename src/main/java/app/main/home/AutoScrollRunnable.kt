package app.main.home

import android.os.Handler
import ru.cynetro.foodle.ui.main.MainFragment

class AutoScrollRunnable(private val fragment: MainFragment) : Runnable{
    override fun run() {
        // Skips scrolling when detached or hidden, but still schedules the next tick.
        if (fragment.activity != null && fragment.isVisible) {
            // Scroll by one item width; at the end of the list scroll back to the start
            val scrollAmount: Int = if (fragment.binding!!.newsList.getChildAt(0) != null) {
                var amount = fragment.binding!!.newsList.getChildAt(0).width
                if (!fragment.binding!!.newsList.canScrollHorizontally(1)) {
                    // Example: width 300 and 5 children give -1500, which scrolls back toward the
                    // start.
                    amount = -amount * fragment.binding!!.newsList.childCount
                }
                amount
            } else {
                0
            }
            // A nonzero lastScrollEvent skips one tick per count, pausing auto-scroll after user
            // scrolling.
            if (fragment.lastScrollEvent == 0) {
                fragment.binding!!.newsList.smoothScrollBy(scrollAmount, 0)
            } else {
                fragment.lastScrollEvent--
            }
        }
        // Reschedules every 2000 ms until the fragment is detached or its view is gone.
        if (fragment.activity == null || fragment.view == null) return
        Handler().postDelayed(AutoScrollRunnable(fragment), 2000)
    }
}
