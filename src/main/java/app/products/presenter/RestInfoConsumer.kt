/*
 * Stores the received cart on the presenter, then calls addProductToCart with the page and last
 * page saved there earlier.
 */
package app.products.presenter

import app.model.Cart
import io.reactivex.functions.Consumer

class RestInfoConsumer(private val viewModel: ProductsPresenter) : Consumer<Cart> {
  override fun accept(cart: Cart) {
    viewModel.restaurant = cart
    viewModel.addProductToCart(viewModel.page, viewModel.lastPage)
  }
}
