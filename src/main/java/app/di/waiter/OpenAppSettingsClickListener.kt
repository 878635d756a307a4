/*
 * Dialog button handler that dismisses the dialog and opens the system app-details settings screen
 * for this app.
 */
package app.di.waiter

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import ru.cynetro.foodle.ui.waiter.WaiterActivity

class OpenAppSettingsClickListener(private val activity: WaiterActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        )
        // The settings screen finds the app through a package: URI built from the package name.
        val uri = Uri.fromParts(
            "package",
            activity.packageName,
            null
        )
        intent.data = uri
        activity.startActivity(intent)
    }
}
