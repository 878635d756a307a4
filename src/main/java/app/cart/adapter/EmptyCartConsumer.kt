package app.cart.adapter

import app.model.Cart
import f.b.r.e_2

class EmptyCartConsumer(private val presenter: CartPresenter) : e_2<Any> {
    override fun d(data: Any) {
        // The cart is kept but the list is cleared, so both sections show empty.
        presenter.order = data as Cart
        presenter.view.showProducts(arrayListOf(), arrayListOf())
    }
}
