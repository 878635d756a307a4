package app.cart.ui

import app.model.Cart
import f.b.r.e_2

class OrderRefreshListener(private val presenter: LikedProductsPresenter) : e_2<Cart> {
    /**
     * Stores the refreshed cart, reports the pending product as added, then shows the empty state.
     */
    override fun d(order: Cart) {
        presenter.order = order
        presenter.view.showProductAdded(presenter.pendingProductId)
        presenter.view.showEmpty()
    }

}
