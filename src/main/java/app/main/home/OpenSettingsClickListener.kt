/*
 * Closes the dialog, then opens the system app-details settings screen for this app. The screen is
 * selected by a package URI built from the activity's package name, so the user can grant
 * permissions there.
 */
package app.main.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.cynetro.foodle.ui.main.MainFragment

class OpenSettingsClickListener(private val fragment: MainFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
