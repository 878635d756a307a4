/*
 * On click, asks the activity's restaurant info presenter to share the shown restaurant, passing
 * the literal "restaurant" and that restaurant's id.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class RestaurantInfoClickListener(val activity: TestRestaurantInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.restaurantInfoPresenter.shareRestaurant(
            "restaurant",
            activity.restaurantInfo.id
        )
    }
}
