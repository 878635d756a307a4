package app.deeplink.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import ru.cynetro.foodle.ui.start.StartActivity

/**
 * Snackbar action that opens this app's details page in system settings, where notifications can
 * be enabled.
 */
internal class OpenSettingsCallback(private val activity: StartActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The details-settings action needs a "package:<name>" URI to pick this app.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        // Started from the activity itself, so no new-task flag is needed and Back returns to the
        // app.
        activity.startActivity(intent)
    }
}
