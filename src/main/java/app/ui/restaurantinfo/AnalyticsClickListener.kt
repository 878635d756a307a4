/*
 * Click handler that asks the activity's restaurant-info presenter to share this restaurant,
 * passing the literal kind "restaurant" and the restaurant's id.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class AnalyticsClickListener(private val activity: TestRestaurantInfoActivity, private val restaurantInfo: RestaurantInfo) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.restaurantInfoPresenter.shareRestaurant("restaurant", restaurantInfo.id)
    }

}
