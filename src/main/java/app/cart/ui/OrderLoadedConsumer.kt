/*
 * Receives a loaded cart from an Rx stream, stores it on the presenter, updates the view, then
 * repeats the presenter's pending add from its pending fields.
 */
package app.cart.ui

import app.model.Cart
import io.reactivex.functions.Consumer

internal class OrderLoadedConsumer(
    private val presenter: LikedProductsPresenter
) : Consumer<Any> {

    override fun accept(any: Any) {
        // Any value that is not a Cart throws ClassCastException here.
        val order = any as Cart

        presenter.order = order
        // The emptied cart resets every other product's count and hides the cart button.
        presenter.getView().resetCartQuantitiesExcept(presenter.pendingProductId)
        presenter.getView().hideFloatingButton()

        // The instruction is empty, the third argument is 1 and pendingGroupId fills the last
        // position.
        presenter.addProductToOrder(
            presenter.pendingProductId,
            presenter.pendingQuantity,
            1,
            "",
            presenter.pendingModifications,
            presenter.pendingGroupId
        )
    }
}
