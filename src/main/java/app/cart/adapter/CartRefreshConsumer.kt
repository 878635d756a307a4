package app.cart.adapter

import app.model.Cart
import f.b.r.e_2

class CartRefreshConsumer(private val presenter: CartPresenter) : e_2<Any> {
    override fun d(data: Any?) {
        // The cart is stored before the empty-cart view is shown.
        presenter.order = data as Cart
        presenter.view.showEmptyCart()
    }
}
