/*
 * Takes a permission result as a Boolean and always calls the presenter's onPermissionResult. When
 * the result is false, it also shows a long snackbar whose Settings action uses
 * OpenSettingsCallback.
 */
package app.deeplink.ui

import com.google.android.material.snackbar.Snackbar
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.start.StartActivity

internal class NotificationPermissionConsumer(private val activity: StartActivity) : Consumer<Any> {

    override fun accept(o: Any) {
        val isEnabled: Boolean = o as Boolean
        activity.presenter.onPermissionResult()
        if (!isEnabled) {
            Snackbar.make(activity.scrollView, "Open setting to enable notification", Snackbar.LENGTH_LONG).setAction("Settings", OpenSettingsCallback(activity)).show()
        }
    }
}
