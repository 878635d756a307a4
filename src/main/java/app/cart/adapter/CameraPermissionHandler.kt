/*
 * Handles a camera-permission result. If permission was granted, it opens the QR scanner. If it
 * was denied, it shows a dialog with two choices: cancel through CartCancelListener, or open
 * settings through OpenAppSettingsListener.
 */
package app.cart.adapter

import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.qr.QrScannerActivity

class CameraPermissionHandler(private val activity: CartActivity) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        // The value is cast straight to Boolean, so a null or non-Boolean value throws instead of
        // counting as a denial.
        if (p0 as Boolean) {
            this.activity.startActivity(QrScannerActivity.createIntent(this.activity))
        } else {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.invite_to_many_persons_dialog_title))
                    .setMessage(activity.getString(R.string.qr_scanner_camera_dialog_permission_text))
                    .setCancelable(false)
                    .setNegativeButton(activity.getString(R.string.cancel), CartCancelListener.INSTANCE)
                    .setPositiveButton(activity.getString(R.string.qr_scanner_camera_dialog_permission_text_open_settings),
                            OpenAppSettingsListener(activity))
            val alert = builder.create()
            alert.show()
        }
    }
}
