/*
 * Opens the support chat link stored in preferences. It first checks whether the messaging app
 * with package "com.whatsapp" is installed.
 */
package app.dialog.di

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View

class WhatsAppShareClick(private val owner: AppDialogFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        var installed: Boolean
        val context = owner.requireContext()
        val pm: PackageManager = context.getPackageManager()
        // getPackageInfo throws NameNotFoundException when the package is absent, and that is the
        // only signal used to set installed.
        installed = try {
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        if (!installed) {
            // Without the app, the link opens in any handler the system picks, such as a browser.
            val uri: Uri = Uri.parse(owner.presenter.dataManager.preferences.supportWhatsappLink)
            val shareIntent = Intent(Intent.ACTION_VIEW, uri)
            owner.startActivity(shareIntent)
        }
        else
        {
            val shareIntent = Intent(Intent.ACTION_VIEW)
            shareIntent.data = Uri.parse(owner.presenter.dataManager.preferences.supportWhatsappLink)
            // With the app installed, the intent is limited to that package, so the link opens
            // directly in it instead of showing a chooser.
            shareIntent.setPackage("com.whatsapp")
            owner.startActivity(shareIntent)
        }

    }
}
