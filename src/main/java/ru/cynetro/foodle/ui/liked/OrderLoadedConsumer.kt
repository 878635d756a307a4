/*
 * Stores a loaded cart on the presenter, updates the cart count for presenter.productId and hides
 * loading.
 */
package ru.cynetro.foodle.ui.liked

import app.model.Cart
import io.reactivex.functions.Consumer

class OrderLoadedConsumer(private val presenter: CartPresenter) : Consumer<Cart> {
    override fun accept(t: Cart) {
        presenter.order = t
        presenter.getView().showCartCount(presenter.productId)
        presenter.getView().hideLoading()
    }
}
