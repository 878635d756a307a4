/*
 * Stores the cart returned by reloadOrder's delete and clears the local quantity list. The view
 * then shows the cart when products remain, or hides the cart button when the cart is empty.
 */
package app.cart.ui

import app.model.Cart
import io.reactivex.functions.Consumer

class OrderLoadedListener(private val presenter: LikedProductsPresenter) : Consumer<Cart> {
    override fun accept(order: Cart) {
        presenter.order = order
        presenter.products.clear()
        if (order.products.isNotEmpty())
            presenter.getView().updateCartView()
        else
            presenter.getView().hideFloatingButton()
    }
}
