package app.cart.order

import f.b.r.e_2

/**
 * Reloads the whole cart whenever a value arrives; the value itself is ignored.
 */
class CartRetryConsumer(
    private val presenter: CartPresenter,
) : e_2<Int> {

    override fun d(integer: Int) {
        presenter.loadCart()
    }
}
