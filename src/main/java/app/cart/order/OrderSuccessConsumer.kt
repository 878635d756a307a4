/*
 * Applies the cart returned after a product is added. The presenter takes the cart and the view
 * lists it. An add-product event is logged, and analytics fire when the product is new to the
 * cart.
 */
package app.cart.order

import app.model.Cart
import app.model.CartProduct
import app.network.params.CartRequest
import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class OrderSuccessConsumer(
    private val presenter: CartPresenter,
    private val productId: Int,
    private val quantity: Int,
) : Consumer<Cart> {

    override fun accept(cart: app.model.Cart) {
        var cartProduct: CartProduct?
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            items.clear()
            getView().hideProgress()
            getView().showCategories(cart.products)
            // Without a token, the cart key becomes the invitation key. A null key throws here
            // because of the non-null assertion.
            if (dataManager.hasToken().not())
                dataManager.setInvitationKey(cart.key!!)
            dataManager.apply {
                // The log call is fire-and-forget. Its result is ignored and a swallowing handler
                // takes errors, so a failed log never reaches the user. Product id and quantity
                // travel as strings.
                disposables.add(
                    logEvent(
                        CartRequest(
                            addProductEvent,
                            "",
                            "",
                            productId.toString(),
                            "",
                            "",
                            "",
                            quantity.toString(),
                            ""
                        )
                    )
                        .toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(VoidNoOpConsumer, SilentErrorSwallower.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                )
            }
            // Looks up the added product in the fresh cart. If it is absent, cartProduct is null,
            // its quantity reads as null, and no analytics fire.
            cartProduct = this.cart!!.products.iterator().asSequence()
                .find { o -> o.id == productId }
            // Tracking runs only when the cart holds exactly one unit. For example, adding 2 of a
            // new product leaves quantity 2 and skips it. The quantity reported below is the
            // requested one.
            if (cartProduct?.quantity == 1) {
                val restaurant = cart.restaurant?.name ?: ""
                // Categories are joined into a path such as Pizza/Hot, and the restaurant name
                // falls back to an empty string.
                mixpanel.trackProductOrdered(
                    restaurant,
                    cartProduct!!.categories.joinToString("/") { it.name },
                    cartProduct!!.name,
                    cartProduct!!.price
                )
                firebase.logPurchaseItem(
                    productId,
                    cartProduct!!.price,
                    cartProduct!!.name,
                    quantity,
                    cartProduct!!.categories.joinToString("/") { it.name }
                )
                facebook.logPurchaseEvent(
                    cartProduct!!.name,
                    cartProduct!!.categories.joinToString("/") { it.name },
                    cartProduct!!.price.currency
                )
                yandexMetricaAnalytics.trackProductPurchase(productId)
                appsFlyer.trackPurchase(
                    cartProduct!!.price,
                    cartProduct!!.name,
                    cartProduct!!.categories,
                    quantity
                )
            }
        }


    }

}
