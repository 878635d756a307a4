package app.cart.ui

import app.model.Cart
import f.b.r.e_2

class OrderLoadedListener(private val presenter: LikedProductsPresenter) : e_2<Cart> {
    /**
     * Keeps the loaded cart, drops the local quantity cache and shows content only when the cart
     * has products.
     */
    override fun d(order: Cart) {
        presenter.order = order
        presenter.products.clear()
        if (order.products.isNotEmpty())
            presenter.view.showContent()
        else
            presenter.view.showEmpty()
    }
}
