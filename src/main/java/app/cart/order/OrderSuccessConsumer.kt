package app.cart.order

import app.model.Cart
import app.model.CartProduct
import app.network.params.CartRequest
import f.b.r.e_2

/**
 * Handles a successful add of `productId`: refreshes the cart, logs the event and reports
 * analytics for a first unit.
 */
class OrderSuccessConsumer(
    private val presenter: CartPresenter,
    private val productId: Int,
    private val quantity: Int,
) : e_2<Cart> {

    /**
     * Pending `items` are cleared only after the new cart has been stored.
     */
    override fun d(cart: app.model.Cart) {
        var cartProduct: CartProduct?
        presenter.apply {
            this.cart = cart
            removeGiftProducts()
            items.clear()
            view.hideProgress()
            view.showCategories(cart.products)
            // Without a token, the cart key is saved as the invitation key; `!!` throws if that
            // key is null.
            if (dataManager.hasToken().not())
                dataManager.setInvitationKey(cart.key!!)
            dataManager.apply {
                // The log request is fire-and-forget: success is ignored and errors are swallowed.
                disposables.b(
                    logEvent(
                        CartRequest(
                            addProductEvent,
                            null,
                            null,
                            productId.toString(),
                            null,
                            null,
                            null,
                            quantity.toString(),
                            null
                        )
                    )
                        .k().p(f.b.v.a.b)
                        .m(f.b.o.a.a.a())
                        .n(NoOpConsumer, SilentErrorSwallower, f.b.s.b.a.c, f.b.s.b.a.d_4)
                )
            }
            // Null when the product is missing from the returned cart, and then no analytics are
            // sent.
            cartProduct = this.cart!!.products.iterator().asSequence()
                .find { o -> o.id == productId }
            // Only quantity 1 is tracked, so adding more of a product already in the cart sends no
            // purchase events. For example, going from 1 to 2 sends nothing.
            if (cartProduct?.quantity == 1) {
                // With no restaurant, the name is reported as an empty string.
                val restaurant = cart.restaurant?.name ?: ""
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
                yandexMetrica.trackProductPurchase(productId)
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
