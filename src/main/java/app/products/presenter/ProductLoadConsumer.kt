/*
 * Applies a cart update for one product id. The cart is stored on the presenter, and its products
 * and recommended categories are shown again; an absent recommendation list is shown as empty.
 * Without a token, the cart key is saved as the invitation key. The product is then looked up in
 * the cart for analytics.
 */
package app.products.presenter

import app.model.Cart
import io.reactivex.functions.Consumer

class ProductLoadConsumer(
    private val presenter: ProductsPresenter,
    private val productId: Int,
    private val position: Int
) : Consumer<Cart> {
  override fun accept(cart: Cart) {
    presenter.restaurant = cart
    presenter.getView().showLoading()
    presenter.getView().showProductsAndCategories(cart.products.toMutableList(), cart.recommendedCategories?.toMutableList() ?: arrayListOf())
    if (!presenter.dataManager.hasToken()) {
      // The !! throws if the cart has no key while no token is held.
      presenter.dataManager.setInvitationKey(cart.key!!)
    }
    val product = cart.products.firstOrNull { it.id == productId }
    // Events are sent only at quantity exactly one; a product missing from the cart, or any other
    // quantity, sends nothing.
    if (product != null && product.quantity == 1) {
      // Categories are joined with "/", so categories named Pizza and Hot give "Pizza/Hot".
      presenter.mixpanel.trackAddToCart(cart.restaurant?.name ?: "", product.categories.joinToString("/", transform = AnalyticsCategoryNameMapper), product.name, product.price)
      presenter.firebase.logAddToCart(productId, product.price, product.name, position, product.categories.joinToString("/", transform = CartCategoryNameMapper))
      presenter.facebook.logAddToCart(product.name, product.categories.joinToString("/", transform = PurchaseCategoryNameMapper), product.price.currency)
      presenter.appsFlyer.trackAddToCart(product.price, product.name, product.categories, position)
    }
  }
}
