/*
 * Click listener that opens the phone dialer with the restaurant's contactPhone as a tel: URI. It
 * uses ACTION_DIAL, which fills in the number but leaves placing the call to the user.
 */
package app.ui.restaurantinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class DialPhoneClickListener(restaurantInfo: RestaurantInfo, activity: GinzaRestaurantInfoActivity) : View.OnClickListener {
    private val restaurantInfo :RestaurantInfo
    private val activity :GinzaRestaurantInfoActivity

    init {
        this.restaurantInfo = restaurantInfo
        this.activity = activity
    }

    override fun onClick(v: View?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + restaurantInfo.contactPhone)
        activity.startActivity(intent)
    }
}
