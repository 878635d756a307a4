package app.ui.restaurantinfo

import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.ui.sheet.BaseView

/**
 * The error method takes a separate title and message for display; share gets the short link
 * and the message to go with it.
 */
interface CategoryProductsView : BaseView {
    fun bindCategories(products: List<ProductCategoryWithProducts>)

    fun bindRestaurantInfo(restaurantInfo: RestaurantInfo)
    fun showTitledError(title: String, message: String)
    fun share(link: String, shareMessage: String)
}
