/*
 * Dismisses the dialog, then opens the system app-details settings screen for this app, addressed
 * by a package-scheme URI built from the activity's package name.
 */
package app.cart.adapter

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.cynetro.foodle.ui.cart.CartActivity

class OpenAppSettingsListener(
    private val activity: CartActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
