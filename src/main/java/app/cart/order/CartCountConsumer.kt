/*
 * Shows the cart's item count when the emitted cart has items, and the empty cart state otherwise.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartCountConsumer(
    private val presenter: CartPresenter2
) : Consumer<Cart> {
    override fun accept(t: Cart) {
        t.let {
            // A count of zero or below shows the empty state.
            if (it.count > 0) {
                this.presenter.getView().showCartItems(it.count)
            } else {
                this.presenter.getView().showCartEmpty()
            }
        }
    }
}
