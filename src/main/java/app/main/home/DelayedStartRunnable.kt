/*
 * When run, it posts a DelayedScrollStarter for the fragment to run 2000 ms later, through a
 * Handler on the calling thread's looper.
 */
package app.main.home

import android.os.Handler
import ru.cynetro.foodle.ui.main.MainFragment

class DelayedStartRunnable(private val fragment: MainFragment) : Runnable {
    override fun run() {
        val runnable = DelayedScrollStarter(fragment)
        val delayedScrollHandler = Handler()
        delayedScrollHandler.postDelayed(runnable, 2000)
    }
}
