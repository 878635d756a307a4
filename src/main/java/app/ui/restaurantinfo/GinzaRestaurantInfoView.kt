/*
 * The contract the restaurant screen implements for its presenter: rendering categories, product
 * details, cart count, selected tab, empty state, messages and titled errors, plus confirmation
 * dialogs, hiding progress and closing itself.
 */
package app.ui.restaurantinfo

import app.model.CartProduct
import app.ui.sheet.BaseView

interface GinzaRestaurantInfoView : BaseView {
    fun showCategories(categories: List<CartProduct>)
    fun showProductDetails(item: CartProduct)
    fun showCartCount(count: Int)
    fun showSelectedTab(selection: Int)
    fun showEmptyState()
    fun showMessage(message: String)
    fun showConfirmDialog(message: String?, onSuccessCallback: () -> Unit)
    fun closeScreen()
    fun hideProgress()
    fun showTitledError(title: String, error: String)
}
