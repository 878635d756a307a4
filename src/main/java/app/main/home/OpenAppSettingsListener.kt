/*
 * Dialog button handler that dismisses the dialog and opens the system app details settings screen
 * for this app, using a package URI built from the activity's package name.
 */
package app.main.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.cynetro.foodle.ui.main.MainFragment

class OpenAppSettingsListener(private val fragment: MainFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package",
            fragment.requireActivity().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }

}
