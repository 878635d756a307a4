/*
 * Stores a fresh cart in the presenter, strips its gift products, clears the quantity cache, and
 * shows the remaining products.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartProductsConsumer(
    private val presenter: CartPresenter
) : Consumer<Cart> {
    override fun accept(t: Cart) {
        t.let {
            presenter.cart = it

            this.presenter.removeGiftProducts()
            this.presenter.items.clear()
            // it is the same object as presenter.cart, so this checks the list after the gifts
            // were removed; a cart holding only gifts shows the empty state.
            if (!it.products.isEmpty()) {
                this.presenter.getView().hideProgress()
            } else {
                this.presenter.getView().showEmptyState()
            }
            this.presenter.getView().showCategories(this.presenter.cart!!.products)
        }
    }
}
