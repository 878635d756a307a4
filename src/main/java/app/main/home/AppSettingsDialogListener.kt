/*
 * Dialog button handler that first closes the dialog and then opens the system app-details
 * settings screen. The app is identified by a "package" URI built from the host activity's package
 * name.
 */
package app.main.home

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import ru.cynetro.foodle.ui.main.MainFragment

class AppSettingsDialogListener(
    private val fragment: MainFragment
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()

        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
