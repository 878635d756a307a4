package app.cart.order

import app.model.Cart
import f.b.r.e_2

/**
 * Same decision as CartRefreshConsumer, but categories are shown only for a cart that passes the
 * checks.
 */
class CartRestaurantRefreshConsumer(
    private val presenter: CartPresenter,
) : e_2<Cart> {

    /**
     * The cart is stored and gift products removed before any check, so the checks read the
     * filtered list.
     */
    override fun d(cart: app.model.Cart) {
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            if (dataManager.isOnboardingDone) {
                if (cart.products.isNotEmpty()) {
                    view.hideProgress()
                    view.showCategories(cart.products)
                } else {
                    // An empty or rejected cart shows the empty state and then closes the screen.
                    view.showEmptyState()
                    view.closeScreen()
                }
            } else {
                // The `!!` throws only when products is non-empty and the restaurant is null,
                // since `&&` stops on an empty list.
                if (cart.products.isNotEmpty() && cart.restaurant!!.id == this.tipsPercent) {
                    view.hideProgress()
                    view.showCategories(cart.products)
                } else {
                    view.showEmptyState()
                    view.closeScreen()
                }
            }
        }
    }
}
