package p.a.a.i.liked

import app.model.Cart
import f.b.r.e_2

/**
 * Stores the loaded cart, then refreshes the badge and ends loading.
 */
class OrderLoadedConsumer(private val presenter: CartPresenter) : e_2<Cart> {
    override fun d(t: Cart) {
        presenter.order = t
        presenter.view.showCartCount(presenter.productId)
        presenter.view.hideLoading()
    }
}
