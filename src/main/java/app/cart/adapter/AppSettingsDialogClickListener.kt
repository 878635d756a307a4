/*
 * Opens this app's system settings screen from a dialog button. It dismisses the dialog first, and
 * it ignores `which`, so every button it is attached to does the same thing.
 */
package app.cart.adapter

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.cynetro.foodle.ui.cart.CartActivity

class AppSettingsDialogClickListener(val activity: CartActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The URI has the form "package:<packageName>", which points the settings screen at this
        // app's own details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
