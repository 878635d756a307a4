package app.cart.order

import app.model.Cart
import f.b.r.e_2

/**
 * Replaces the presenter's cart and redraws the cart views in a fixed order.
 */
class CartReloadConsumer(
    private val presenter: CartPresenter,
) : e_2<Cart> {

    /**
     * Gift products are removed before `showCategories`, so gifts never reach the view.
     */
    override fun d(cart: app.model.Cart) {
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            view.showCategories(cart.products)
            view.closeScreen()
            view.showEmptyState()
        }
    }
}
