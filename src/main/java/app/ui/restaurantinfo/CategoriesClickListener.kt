/*
 * On click, builds a RestaurantInfoBottomSheet filled with the restaurant, the about-restaurants
 * title from the presenter's preferences and its categories, and shows it through the activity's
 * fragment manager.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.RestaurantInfo
import app.model.ProductCategory
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class CategoriesClickListener
    (private val restaurantInfo: RestaurantInfo, private val activity: TestRestaurantInfoActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            with(RestaurantInfoBottomSheet().apply {
                this.restInfo = restaurantInfo
                this.restTitle = restaurantInfoPresenter.dataManager.preferences.v3AboutRestaurantsText
                // The cast fails unless categories is actually an ArrayList.
                this.categoriesList = restaurantInfo.categories as ArrayList<ProductCategory>
            }) {
                show(supportFragmentManager, this.tag)
            }
        }

    }
}
