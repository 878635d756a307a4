/*
 * On click, opens the restaurant's waPhone URI as a VIEW intent. If the package manager finds
 * com.whatsapp installed, the intent is limited to that package; otherwise any app that handles
 * the URI may open it.
 */
package app.ui.restaurantinfo

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class WhatsAppClickListener2(private val activity: TestRestaurantInfoActivity, private val restInfo: RestaurantInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        val pm = activity.baseContext.packageManager
        val isWhatsappInstalled = whatsappInstalledOrNot("com.whatsapp", pm)

        if (isWhatsappInstalled) {
            val sendIntent = Intent("android.intent.action.VIEW")
            sendIntent.data = Uri.parse(restInfo.waPhone)
            // Setting the package means only that app can resolve the intent.
            sendIntent.`package` = "com.whatsapp"
            activity.startActivity(sendIntent)
        } else {
            val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse(restInfo.waPhone))
            activity.startActivity(sendIntent)
        }
    }

    private fun whatsappInstalledOrNot(uri: String, pm: PackageManager): Boolean {
        var app_installed: Boolean
        app_installed = try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false; the returned info itself is not used.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return app_installed
    }
}
