/*
 * Stores a reloaded cart on the presenter and strips gifts. It then lists products, closes the
 * screen and shows the empty state, whatever the cart holds.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartReloadConsumer(
    private val presenter: CartPresenter,
) : Consumer<Cart> {

    override fun accept(cart: app.model.Cart) {
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            getView().showCategories(cart.products)
            getView().closeScreen()
            getView().showEmptyState()
        }
    }
}
