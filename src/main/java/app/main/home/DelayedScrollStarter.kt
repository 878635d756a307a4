/*
 * Starts the news auto-scroll loop by posting an AutoScrollRunnable that runs after 2000 ms.
 */
package app.main.home

import android.os.Handler
import ru.cynetro.foodle.ui.main.MainFragment

class DelayedScrollStarter(private val fragment: MainFragment) : Runnable{
    override fun run() {
        Handler().postDelayed(AutoScrollRunnable(fragment), 2000)
    }
}
