/*
 * Stores a refreshed cart and strips gift products, then either lists the products or shows the
 * empty state and closes the screen.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartRestaurantRefreshConsumer(
    private val presenter: CartPresenter,
) : Consumer<Cart> {

    override fun accept(cart: app.model.Cart) {
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            // Each branch pairs its view calls. A non-empty cart hides progress and lists
            // categories; an empty one shows the empty state, then closes.
            if (dataManager.isOnboardingDone) {
                if (cart.products.isNotEmpty()) {
                    getView().hideProgress()
                    getView().showCategories(cart.products)
                } else {
                    getView().showEmptyState()
                    getView().closeScreen()
                }
            } else {
                if (cart.products.isNotEmpty() && cart.restaurant!!.id == this.tipsPercent) {
                    getView().hideProgress()
                    getView().showCategories(cart.products)
                } else {
                    getView().showEmptyState()
                    getView().closeScreen()
                }
            }
        }
    }
}
