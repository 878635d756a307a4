/*
 * Saves a loaded cart on the presenter and clears its order items. It then shows the loading
 * indicator if the cart has products and hides it if not.
 */
package ru.cynetro.foodle.ui.liked

import app.model.Cart
import io.reactivex.functions.Consumer

class CartLoadedConsumer(
        private val presenter: CartPresenter
) : Consumer<Cart> {

    override fun accept(cart: Cart) {
        presenter.order = cart
        presenter.orderItems.clear()
        if (cart.products.isNotEmpty()) {
            presenter.getView().showLoading()
        } else {
            presenter.getView().hideLoading()
        }
    }
}
