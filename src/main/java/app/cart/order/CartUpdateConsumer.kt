package app.cart.order

import app.model.Cart
import f.b.r.e_2

/**
 * Applies the new cart, then resubmits using the values that ModifyOrderErrorConsumer saved on a
 * conflict.
 */
class CartUpdateConsumer(
    private val presenter: CartPresenter,
) : e_2<Cart> {

    /**
     * The view is updated before `submitOrder`, so the screen reflects the new cart while the
     * resubmission runs.
     */
    override fun d(cart: app.model.Cart) {
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            view.showCategories(cart.products)
            view.closeScreen()
            view.showEmptyState()
            // Here `orderType` is fixed at 1 and the invitation id is empty, not the values of the
            // failed call.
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
