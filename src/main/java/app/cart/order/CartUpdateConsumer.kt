/*
 * Applies an updated cart to the presenter and view, then replays an order submission that was put
 * on hold earlier.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartUpdateConsumer(
    private val presenter: CartPresenter,
) : Consumer<Cart> {

    override fun accept(cart: app.model.Cart) {
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            getView().showCategories(cart.products)
            getView().closeScreen()
            getView().showEmptyState()
            // Replays the values that ModifyOrderErrorConsumer saved on a conflict. Order type and
            // invitation id, which it did not save, become 1 and an empty string.
            submitOrder(
                this.lastTipsMax,
                this.lastCartId,
                1,
                "",
                this.itemIds,
                this.pendingCount
            )
        }
    }
}
