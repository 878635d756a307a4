/*
 * On click, opens the restaurant's tgAddress as a VIEW intent for whatever app handles that URI;
 * startActivity throws ActivityNotFoundException if no app does.
 */
package app.ui.restaurantinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class TelegramClickListener(private val restaurantInfo: RestaurantInfo,
        private val activity: GinzaRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(restaurantInfo.tgAddress))
        activity.startActivity(browserIntent)
    }

}
