/*
 * Receives the camera permission result. If it is granted, the QR scanner activity starts.
 * Otherwise a dialog offers to cancel or to open the app settings through OpenAppSettingsListener.
 */
package app.main.home

import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.qr.QrScannerActivity

class CameraPermissionCallback(
    private val fragment: MainFragment
) : Consumer<Boolean> {
    override fun accept(isGranted: Boolean) {
        if (isGranted) {
            val context = fragment.requireContext()
            val intent = QrScannerActivity.createIntent(context)
            fragment.startActivity(intent)
        } else {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(fragment.getString(R.string.invite_to_many_persons_dialog_title))
            builder.setMessage(fragment.getString(R.string.qr_scanner_camera_dialog_permission_text))
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false)

            // The negative button uses a shared listener instance and only closes the dialog.
            builder.setNegativeButton(
                fragment.getString(R.string.cancel),
                DismissDialogListener.INSTANCE
            )
            builder.setPositiveButton(
                fragment.getString(R.string.qr_scanner_camera_dialog_permission_text_open_settings),
                OpenAppSettingsListener(
                    fragment
                )
            )

            val dialog = builder.create()
            dialog.show()
        }
    }
}
