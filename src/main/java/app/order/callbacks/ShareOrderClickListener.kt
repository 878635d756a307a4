/*
 * Click handler that opens the value returned by the presenter's getPhone as a Uri with
 * ACTION_VIEW. The intent is pinned to the WhatsApp package when that package is installed;
 * otherwise, the system resolves it.
 */
package app.order.callbacks

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

class ShareOrderClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val packageManager = activity.applicationContext.packageManager
        var whatsAppInstalled = true
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception alone decides the installed flag.
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        } catch (e: PackageManager.NameNotFoundException) {
            whatsAppInstalled = false
        }
        // Open the link in WhatsApp when it is installed, otherwise let the system choose
        if (whatsAppInstalled) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(activity.presenter.getPhone())
            // setPackage limits resolution to WhatsApp, so no other app is offered the intent.
            intent.setPackage("com.whatsapp")
            activity.startActivity(intent)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(activity.presenter.getPhone())))
        }
    }
}
