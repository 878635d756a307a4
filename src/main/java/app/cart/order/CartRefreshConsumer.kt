package app.cart.order

import app.model.Cart
import f.b.r.e_2

/**
 * Applies a freshly received cart to the presenter and picks progress, empty state, categories or
 * closing from its products.
 */
class CartRefreshConsumer(
    private val presenter: CartPresenter,
) : e_2<Cart> {

        /**
         * The cart is stored and gift products removed before any view call, so every later step
         * reads the filtered presenter state.
         */
        override fun d(cart: app.model.Cart) {
                presenter.apply {
                    this.cart = cart
                    removeGiftProducts()
                    if (dataManager.isOnboardingDone) {
                        if (cart.products.isNotEmpty())
                            view.hideProgress()
                        else
                            view.showEmptyState()
                    } else {
                        // The `!!` throws when the restaurant is null, but only for a non-empty
                        // cart, because `&&` stops on an empty product list.
                        if (cart.products.isNotEmpty() && cart.restaurant!!.id == this.tipsPercent)
                            view.hideProgress()
                        else
                            view.showEmptyState()
                    }
                    // This runs after the branch above, so an empty cart both shows the empty
                    // state and closes the screen.
                    if (cart.products.isNotEmpty())
                        view.showCategories(cart.products)
                    else
                        view.closeScreen()
                }
        }
}
