/*
 * Applies a refreshed cart only when it belongs to the restaurant being shown. If the cart has any
 * products, they are redisplayed along with the recommended categories.
 */
package app.products.presenter

import app.model.Cart
import io.reactivex.functions.Consumer

class ProductsUpdateConsumer(private val presenter: ProductsPresenter) : Consumer<Cart> {
  override fun accept(cart: Cart) {
    // presenter.restaurantInfo must already be set, as RestaurantSelectConsumer does, or the !!
    // throws.
    if (cart.restaurant != null && presenter.restaurantInfo!!.id == cart.restaurant!!.id) {
      presenter.restaurant = cart
      if (cart.products.isNotEmpty()) {
        presenter.getView().showLoading()
        presenter.getView().showProductsAndCategories(cart.products.toMutableList(), cart.recommendedCategories?.toMutableList() ?: arrayListOf())
      }
    }
  }
}
