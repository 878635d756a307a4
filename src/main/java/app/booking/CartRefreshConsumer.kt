package app.booking

import app.model.Cart
import io.reactivex.functions.Consumer

class CartRefreshConsumer(
    private val presenter: AppRepository
) : Consumer<Cart?> {
    override fun accept(t: Cart?) {
        // Passes the cart to the relay as is; a null cart throws here.
        presenter.relayCart.accept(t!!)
    }
}
