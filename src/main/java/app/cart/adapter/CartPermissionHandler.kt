/*
 * Handles a boolean outcome. True starts the scanner screen built by
 * QrScannerActivity.createIntent. False shows a dialog whose negative button only dismisses it,
 * and whose positive button dismisses it and then leaves the app for the system settings.
 */
package app.cart.adapter

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import io.reactivex.functions.Consumer
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.qr.QrScannerActivity

// Opens the QR scanner when the camera permission is granted, otherwise offers to open the app settings
class CartPermissionHandler(private val activity: CartActivity) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            activity.startActivity(QrScannerActivity.createIntent(activity))
        } else {
            // setCancelable(false) stops a back press or an outside tap from closing the dialog,
            // so the user has to pick one of the two buttons.
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.invite_to_many_persons_dialog_title))
                .setMessage(activity.getString(R.string.qr_scanner_camera_dialog_permission_text))
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(activity.getString(R.string.qr_scanner_camera_dialog_permission_text_open_settings)) { dialog, _ ->
                    dialog.dismiss()
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // The "package" URI built from this app's package name tells the
                    // details-settings action which app's page to show.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    intent.data = uri
                    activity.startActivity(intent)
                }
                .create()
                .show()
        }
    }
}
