/*
 * Opens the restaurant's waPhone URI. It prefers the WhatsApp app when that package is installed,
 * and otherwise lets any app that handles the VIEW intent open the URI.
 */
package app.ui.restaurantinfo

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class WhatsAppClickListener(
    private val activity: GinzaRestaurantInfoActivity,
    private val restaurantInfo: RestaurantInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        val baseContext = activity.baseContext
        val packageManager = baseContext.packageManager
        var isWhatsAppInstalled = true
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception is the only installation check used here.
        try {
            packageManager.getPackageInfo("com.whatsapp", 1)
        } catch (e: PackageManager.NameNotFoundException) {
            isWhatsAppInstalled = false
        }
        if (isWhatsAppInstalled) {
            val intent = Intent("android.intent.action.VIEW")
            intent.setData(Uri.parse(restaurantInfo.waPhone))
            // Restricting the intent to the package makes Android deliver it only to that app
            // instead of offering a chooser.
            intent.setPackage("com.whatsapp")
            activity.startActivity(intent)
        } else {
            // If no app can handle the URI, startActivity throws ActivityNotFoundException, and it
            // is not caught here.
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(restaurantInfo.waPhone)))
        }
    }
}
