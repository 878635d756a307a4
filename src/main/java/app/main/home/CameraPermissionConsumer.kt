/*
 * Reacts to the camera permission result. When it is granted, it starts QrScannerActivity from the
 * fragment. When it is denied, it shows a dialog explaining why the camera is needed. The dialog
 * has a cancel button that only closes it and a button whose OpenSettingsClickListener opens this
 * app's system settings page.
 */
package app.main.home

import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.qr.QrScannerActivity

class CameraPermissionConsumer(private val fragment: MainFragment) : Consumer<Boolean> {

    override fun accept(acceptCamera: Boolean) {

        if (acceptCamera) {
            val context = fragment.requireContext()
            fragment.startActivity(QrScannerActivity.createIntent(context))
        } else {

            // Because setCancelable(false) is set, back presses and outside taps do not close the
            // dialog, so the user must pick one of the two buttons.
            val alertDialog = AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.invite_to_many_persons_dialog_title))
                .setCancelable(false)
                .setMessage(fragment.getString(R.string.qr_scanner_camera_dialog_permission_text))
                .setNegativeButton(fragment.getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(fragment.getString(R.string.qr_scanner_camera_dialog_permission_text_open_settings),
                    OpenSettingsClickListener(fragment)
                )
                .create()

            alertDialog.show()
        }
    }
}
