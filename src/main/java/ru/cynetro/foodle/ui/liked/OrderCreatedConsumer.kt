/*
 * Once an order is created, stores it, updates the cart count and hides loading. It then replays
 * the pending add from presenter state with categoryId 1, using presenter.categoryId as the
 * sourceId.
 */
package ru.cynetro.foodle.ui.liked

import app.model.Cart
import io.reactivex.functions.Consumer

class OrderCreatedConsumer(private val presenter: CartPresenter) : Consumer<Cart> {
    override fun accept(t: Cart) {
        presenter.order = t
        presenter.getView().showCartCount(presenter.productId)
        presenter.getView().hideLoading()
        presenter.addToCart(presenter.productId, presenter.quantity, 1, "", presenter.selectedIds, presenter.categoryId)
    }
}
