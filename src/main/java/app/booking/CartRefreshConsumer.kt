package app.booking

import app.model.Cart
import f.b.r.e_2

class CartRefreshConsumer(
    private val presenter: AppRepository
) : e_2<Cart?> {
    override fun d(t: Cart?) {
        // Passes the cart to the relay as is, including null.
        presenter.relayCart.d(t)
    }
}
