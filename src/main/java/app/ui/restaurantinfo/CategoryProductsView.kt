package app.ui.restaurantinfo

import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.ui.sheet.BaseView

/**
 * Both error methods take a separate title and message for display.
 */
interface CategoryProductsView : BaseView {
    fun showCategories(products: List<ProductCategoryWithProducts>)

    fun showRestaurantInfo(restaurantInfo: RestaurantInfo)
    fun showRestaurantError(title: String, message: String)
    fun showShortlinkError(title: String, message: String)
}
