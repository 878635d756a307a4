package app.cart.ui

import app.model.Cart
import io.reactivex.functions.Consumer

class OrderRefreshListener(private val presenter: LikedProductsPresenter) : Consumer<Cart> {
    /**
     * Stores the emptied cart, resets every product count but the pending one, then hides the cart
     * button.
     */
    override fun accept(order: Cart) {
        presenter.order = order
        presenter.getView().resetCartQuantitiesExcept(presenter.pendingProductId)
        presenter.getView().hideFloatingButton()
    }

}
