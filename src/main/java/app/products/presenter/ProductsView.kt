/*
 * Declares the screen callbacks the products presenter drives: loading, error text, products with
 * categories, restaurant info, and the per-category product lists that loadProductsWithSections
 * hands over.
 */
package app.products.presenter

import app.model.CartProduct
import app.model.ProductCategory
import app.model.ProductCategoryWithProducts
import app.model.RestaurantInfo
import app.ui.sheet.BaseView

interface ProductsView : BaseView {

    fun showLoading()

    fun showError(errorMessage: String)

    fun showProductsAndCategories(products: List<CartProduct>, categories: List<ProductCategory>)

    fun showRestaurantInfo(restaurantInfo: RestaurantInfo)

    fun showCategories(categories: List<ProductCategoryWithProducts>)

}
