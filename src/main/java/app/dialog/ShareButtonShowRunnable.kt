/*
 * When run, schedules setProgressInvisible on the fragment's share button 500 ms later, using a
 * Handler bound to the current thread's Looper.
 */
package app.dialog

import android.os.Handler
import ru.cynetro.foodle.util.ShareButtonView

class ShareButtonShowRunnable(private val fragment: ProductBottomSheet) : Runnable {
    override fun run() {
        val shareButton = fragment.shareButtonViewProduct
        val runnable = Runnable { shareButton.setProgressInvisible() }
        Handler().postDelayed(runnable, 500)
    }
}
