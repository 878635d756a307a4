/*
 * Reloads the cart through the presenter on every emitted integer and ignores the value itself.
 */
package app.cart.order

import io.reactivex.functions.Consumer

class CartRetryConsumer(
    private val presenter: CartPresenter,
) : Consumer<Int> {

    override fun accept(integer: Int) {
        presenter.loadCart()
    }
}
