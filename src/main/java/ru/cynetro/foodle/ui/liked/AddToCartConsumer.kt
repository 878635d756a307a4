/*
 * Handles a successful add-to-cart response. It stores the returned cart on the shared presenter,
 * empties the presenter's pending quantity cache and shows loading. For a user without a token it
 * also saves the cart key as the invitation key. It then fires a logging request whose result is
 * not used, and it reports the add to the five analytics trackers only when the added product now
 * has quantity 1 in the cart.
 */
package ru.cynetro.foodle.ui.liked

import app.model.Cart
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class AddToCartConsumer(
    private val presenter: CartPresenter,
    private val productId: Int,
    private val quantity: Int
) :
    Consumer<Cart> {

    override fun accept(cart: Cart) {
        presenter.order = cart
        presenter.orderItems.clear()
        presenter.getView().showLoading()

        if (!presenter.dataManager.hasToken()) {
            // cart.key!! throws if the server returned no key for a cart that belongs to a user
            // without a token.
            presenter.dataManager.setInvitationKey(cart.key!!)
        }

        // The logging request is tracked in the presenter's disposables; its success value goes to
        // a no-op consumer and its errors go to SilentErrorHandler.
        presenter.disposables.add(presenter.dataManager
            .logEvent(
                params = CartRequest(
                    eventName = presenter.dataManager.addProductEvent,
                    productId = productId.toString(),
                    quantity = quantity.toString()
                )
            )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NoOpVoidSuccessConsumer, SilentErrorHandler.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
        // Only a product whose cart quantity is exactly 1 is reported, so adding the first unit
        // counts but raising 1 to 2 does not; a product missing from the returned cart is skipped.
        cart.products.find { it.id == productId }?.let { product ->
            if (product.quantity == 1) {

                val productName = product.name
                // Category names are joined with slashes; for example, categories Pizza and Hot
                // give Pizza/Hot.
                val categoryName = product.categories.joinToString("/") { it.name }
                val restaurantName =
                    cart.restaurant?.name ?: ""
                presenter.mixpanel.trackAddToCart(restaurantName, categoryName, productName, product.price)
                presenter.firebase.logAddToCart(productId, product.price, productName, quantity, categoryName)
                presenter.facebook.logAddToCart(
                    product.name, categoryName, product.price.currency
                )
                presenter.yandexMetricaAnalytics.logAddToCart(productId)
                presenter.appsFlyer.trackAddToCart(product.price, product.name, product.categories, quantity)
            }

        }

    }
}
