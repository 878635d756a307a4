/*
 * Handles the result of a camera permission request. When permission is granted, it opens the QR
 * scanner from the main fragment. Otherwise it shows a dialog that cannot be cancelled and whose
 * buttons either close it or open the app settings.
 */
package app.main.home

import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.qr.QrScannerActivity

class CameraPermissionListener(private val mainFragment: MainFragment) : Consumer<Any> {
    override fun accept(granted: Any) {
        // The emitted value must be a Boolean, or the cast throws. A grant returns early, so the
        // dialog is never built.
        if (granted as Boolean) {
            mainFragment.startActivity(QrScannerActivity.createIntent(mainFragment.requireContext()))
            return
        }

        val cameraDialog = AlertDialog.Builder(mainFragment.requireContext())
            .setTitle(mainFragment.getString(R.string.invite_to_many_persons_dialog_title))
            .setMessage(mainFragment.getString(R.string.qr_scanner_camera_dialog_permission_text))
            .setCancelable(false)
            .setNegativeButton(mainFragment.getString(R.string.cancel), CloseDialogListener.INSTANCE)
            .setPositiveButton(
                mainFragment.getString(R.string.qr_scanner_camera_dialog_permission_text_open_settings),
                AppSettingsDialogListener(mainFragment)
            )
            .create()
        cameraDialog.show()
    }

}
