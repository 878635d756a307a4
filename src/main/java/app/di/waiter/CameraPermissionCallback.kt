/*
 * Handles the result of a camera permission request on the waiter screen. When access is granted
 * it opens the QR scanner. Otherwise it shows a dialog whose buttons either dismiss it or open
 * this app's settings.
 */
package app.di.waiter

import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.qr.QrScannerActivity
import ru.cynetro.foodle.ui.waiter.WaiterActivity

class CameraPermissionCallback(private val activity: WaiterActivity) : Consumer<Any> {

    override fun accept(t: Any) {
        // The cast throws ClassCastException unless the emitted value is a Boolean, as
        // RxPermissions.request emits.
        val granted = t as Boolean
        if (granted) {
            val startIntent =
                QrScannerActivity.createIntent(activity)
            activity.startActivity(startIntent)
        } else {
            // Camera access denied: offer to open the app settings
            val alert = AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.invite_to_many_persons_dialog_title))
                .setMessage(activity.getString(R.string.qr_scanner_camera_dialog_permission_text))
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), WaiterDismissListener.INSTANCE)
                .setPositiveButton(
                    activity.getString(R.string.qr_scanner_camera_dialog_permission_text_open_settings),
                    OpenAppSettingsClickListener(activity)
                )
                .create()
            alert.show()
        }
    }
}
