/*
 * Screen contract for the liked and cart flow: product and category lists, restaurant name,
 * sharing, loading state, cart count and errors with a retry.
 */
package ru.cynetro.foodle.ui.liked

import app.model.Product
import app.model.RestaurantShort
import app.ui.sheet.BaseView

interface CartView : BaseView {
    fun showProducts(products: List<Product>)
    fun showCategories(categories: List<RestaurantShort>)
    fun showRestaurantName(s: String)
    fun share(link: String, message: String)
    /**
     * onClickAction is the retry callback that the error consumers pass in.
     */
    fun showError(text: String?, onClickAction: () -> Unit)
    fun showLoading()
    fun hideLoading()
    fun showCartCount(categoryId: Int)
}
