/*
 * On click, builds a new restaurant-info bottom sheet, gives it this restaurant and its
 * categories, and shows it through the activity's fragment manager.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.ProductCategory
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class OpenCategoriesClickListener(private val restaurantInfo: RestaurantInfo,
         private val activity: GinzaRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val restInfoBottomSheet = RestaurantInfoBottomSheet()
        // Both lateinit fields must be set before show, because the sheet's onCreateView reads
        // them.
        restInfoBottomSheet.restInfo = restaurantInfo
        // The cast throws if categories is not an ArrayList.
        restInfoBottomSheet.categoriesList = restaurantInfo.categories as ArrayList<ProductCategory>
        restInfoBottomSheet.show(activity.supportFragmentManager, restInfoBottomSheet.tag)
    }

}
