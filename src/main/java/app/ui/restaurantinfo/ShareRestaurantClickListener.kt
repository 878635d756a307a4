/*
 * The share button handler: it asks the activity's presenter for a share link of type "restaurant"
 * for the restaurant captured when the listener was built.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class ShareRestaurantClickListener(
    private val activity: GinzaRestaurantInfoActivity,
    private val restaurantInfo: RestaurantInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity
            .restaurantInfoPresenter
            .shareRestaurant("restaurant", restaurantInfo.id)
    }
}
