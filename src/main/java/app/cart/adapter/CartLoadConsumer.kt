/*
 * Handles a cart returned after a product is added. It stores the cart on the presenter, shows its
 * products and recommended categories, and keeps the cart's key as the invitation key when no
 * token is saved. It then logs the add through logEvent, discarding the reply, and reports the
 * product to four analytics trackers. CartPresenter.placeOrder builds it with its score and
 * partnerId arguments as productId and personsAmount.
 */
package app.cart.adapter

import app.model.Cart
import app.model.CartProduct
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io
import org.json.JSONException

internal class CartLoadConsumer(private val presenter: CartPresenter, private val productId: Int, private val personsAmount: Int) : Consumer<Cart> {

    @Throws(JSONException::class)
    override fun accept(cart: Cart) {
        presenter.order = cart
        var productNameEn = ""
        // A quantity set to 0 takes the product out of the returned cart; it then counts as an
        // empty line.
        val addedProduct = cart.products.find { it.id == productId } ?: CartProduct.createEmptyProduct(productId)
        // Collects each category name followed by a separator, so categories A and B give "A, B,
        // ".
        for (category in addedProduct.categories) {
            productNameEn += category.name + ", "
        }
        // A null recommendedCategories list is shown as an empty list.
        presenter.getView().showProducts(cart.products.toMutableList(), cart.recommendedCategories?.toList() ?: ArrayList())

        if (!presenter.dataManager.hasToken()) {
            val invitationKey = cart.key
            // Without a token, cart.key must be non-null; a null key throws NullPointerException
            // here.
            presenter.dataManager.setInvitationKey(invitationKey!!)
        }

        presenter.disposables.add(
                presenter.dataManager.logEvent(CartRequest(presenter.dataManager.eventType, productId = productId.toString(), quantity = personsAmount.toString()))
                        .toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(VoidConsumer, RxErrorLogger.INSTANCE))

        // analytics are reported only when the product has just been added (quantity 1)
        val addedCartProduct = cart.products.find { it.id == productId }
        // The check is null-safe: a product missing from the cart, or one with quantity 2 or more,
        // skips all tracking.
        if (addedCartProduct?.quantity == 1) {

            // The three mappers all return category.name, so Mixpanel, Firebase and Facebook get
            // the same "/"-joined string, such as "A/B". AppsFlyer gets the raw category list.
            presenter.mixpanel.trackAddProduct(cart.restaurant?.name ?: "", addedCartProduct.categories.joinToString("/", transform = CategoryNameMapper), addedCartProduct.name, addedCartProduct.price)
            presenter.firebase.trackAddProduct(productId, addedCartProduct.price, addedCartProduct.name, personsAmount, addedCartProduct.categories.joinToString("/", transform = CategoryTitleMapper))
            presenter.facebook.trackAddProduct(addedCartProduct.name, addedCartProduct.categories.joinToString("/", transform = CategoryLabelMapper), addedCartProduct.price.currency)
            presenter.appsFlyer.trackAddProduct(addedCartProduct.price, addedCartProduct.name, addedCartProduct.categories, personsAmount)
        }


    }
}
