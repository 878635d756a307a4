/*
 * Opens StartActivity from the service; NEW_TASK is required to start an activity from a
 * non-activity context, and CLEAR_TASK removes the task's existing activities first.
 */
package app.sync.booking.interceptor

import android.content.Intent
import ru.cynetro.foodle.background.interceptor.HttpUnauthorizedJobIntentService
import ru.cynetro.foodle.ui.start.StartActivity

class StartActivityRunnable(
    private val service: HttpUnauthorizedJobIntentService
) : Runnable {
    override fun run() = with(service) {
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(Intent(this, StartActivity::class.java).apply { addFlags(flags) })
    }
}
