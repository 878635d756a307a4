/*
 * Handles the cart returned after a product is added. It stores the cart on the presenter, clears
 * the presenter's product list, refreshes the cart view and logs an add-product event. When the
 * returned cart holds exactly one of that product, it also reports it to five analytics trackers.
 */
package app.cart.ui

import app.model.Cart
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductCartConsumer(private val presenter: LikedProductsPresenter, private val id: Int, private val quantity: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        presenter.order = o as Cart?
        presenter.products.clear()
        presenter.getView().updateCartView()
        // Without a token, the cart's key goes to setInvitationKey. The order and its key must
        // both be non-null, or !! throws.
        if (!presenter.dataManager.hasToken())
            presenter.dataManager.setInvitationKey(presenter.order!!.key!!)
        // The outcome and errors of the log call are ignored. The subscription is kept in the
        // presenter's disposables.
        presenter.disposables.add(presenter.dataManager.logEvent(CartRequest(presenter.dataManager.addProductEvent, quantity = quantity.toString(), productId = id.toString()))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { }))
        val product = presenter.order!!.products
                .firstOrNull { it.id == id }
        // Trackers fire only when the quantity in the returned cart is exactly 1. For example, an
        // add that leaves 1 fires them, but one that leaves 2 does not.
        if(product != null && product.quantity == 1) {
            presenter.mixpanel.trackAddProduct(presenter.order?.restaurant?.name ?: "", product.categories.joinToString("/") { it.name }, product.name, product.price)
            presenter.firebase.trackAddProduct(id, product.price, product.name, quantity, product.categories.joinToString("/") { it.name })
            presenter.facebook.trackAddProduct(product.name, product.categories.joinToString("/") { it.name }, product.price.currency)
            presenter.yandexMetricaAnalytics.trackAddProduct(id)
            presenter.appsFlyer.trackAddProduct(product.price, product.name, product.categories, quantity)
        }
    }
}
