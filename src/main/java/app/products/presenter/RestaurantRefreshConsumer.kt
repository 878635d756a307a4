/*
 * Stores a refreshed cart on the presenter and shows the loading state, without redisplaying
 * products.
 */
package app.products.presenter

import app.model.Cart
import io.reactivex.functions.Consumer

class RestaurantRefreshConsumer(private val presenter: ProductsPresenter) : Consumer<Cart> {
  override fun accept(cart: Cart) {
    presenter.restaurant = cart
    presenter.getView().showLoading()
  }
}
