/*
 * Applies a refreshed cart: the presenter stores it and strips gift products, then the view state
 * is chosen from onboarding status and whether products remain.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartRefreshConsumer(
    private val presenter: CartPresenter,
) : Consumer<Cart> {

        override fun accept(cart: app.model.Cart) {
                presenter.apply {
                    this.cart = cart
                    removeGiftProducts()
                    if (dataManager.isOnboardingDone) {
                        if (cart.products.isNotEmpty())
                            getView().hideProgress()
                        else
                            getView().showEmptyState()
                    } else {
                        if (cart.products.isNotEmpty() && cart.restaurant!!.id == this.tipsPercent)
                            getView().hideProgress()
                        else
                            getView().showEmptyState()
                    }
                    // This runs after either branch, so an empty cart both shows the empty state
                    // and closes the screen, while a non-empty one gets its categories listed.
                    if (cart.products.isNotEmpty())
                        getView().showCategories(cart.products)
                    else
                        getView().closeScreen()
                }
        }
}
