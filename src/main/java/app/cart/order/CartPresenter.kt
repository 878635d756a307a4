/*
 * Drives the cart screen. Each action starts a repository request on the IO scheduler, and the
 * result arrives on the Android main thread at its own consumer class; the subscription is kept in
 * the inherited disposables. The cart field must be set before submitOrder, removeGiftProducts or
 * either checkout method runs, because they dereference it with !!. Analytics events are sent next
 * to cart changes as separate subscriptions, so neither one waits for or depends on the other.
 */
package app.cart.order

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.booking.AppRepository
import app.booking.StringResources
import app.model.Cart
import app.model.CartCacheValue
import app.model.CartProduct
import app.model.Order
import app.network.params.CartRequest
import app.ui.restaurantinfo.GinzaRestaurantInfoView
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CartPresenter(
    val dataManager: AppRepository,
    val resourceManager: StringResources,
    val firebase: FirebaseTracker,
    val appsFlyer: AppsFlyerTracker,
    val mixpanel: MixpanelTracker,
    val facebook: FacebookTracker,
    val yandexMetricaAnalytics: YandexMetricaTracker
) : BasePresenter<GinzaRestaurantInfoView>() {
    var tipsPercent: Int = 0
    /**
     * The "delivery" extra the restaurant screen was opened with; 0 when it is missing.
     */
    var deliveryType: Int = 0
    /**
     * Holds the last cart received; it is null until the first cart arrives.
     */
    var cart: Cart? = null
    val conflictCode = 409
    var lastCartId: Int = 0
    var lastTipsMax: Int = 0

    /**
     * Per-product quantity cache. setItemQuantity writes it, and CartProductsConsumer empties it
     * when a fresh cart arrives.
     */
    var items: MutableList<CartCacheValue> = mutableListOf()


    var itemIds = ArrayList<Int>()
    var pendingCount: Int = 0

    /**
     * The order whose id was stored last (AppRepository.setLastOrderId), as the restaurant screen
     * loaded it; null until it arrives or after the load fails.
     */
    var order: Order? = null

    fun onOrderLoaded(order: Order) {
        this.order = order
    }

    fun onOrderError(error: Throwable) {
        this.order = null
    }

    /**
     * On success the new cart type goes to CartRetryConsumer; errors go to a separate handler.
     */
    fun changeCartType(cartType: Int) {

        disposables.add(dataManager.changeCartType(cartType)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartRetryConsumer(this), SilentErrorSwallower.INSTANCE))

    }

    /**
     * Logs the empty-cart event and clears the cart as two parallel requests, so the clear does
     * not wait for the log. The cart and its restaurant must be non-null, or the !! throws before
     * anything is sent.
     */
    fun trackCheckout() {
        this.appsFlyer.trackEmptyCart(this.cart!!.restaurant!!.id.toString())
        disposables.add(this.dataManager.logEvent(
            CartRequest(
                dataManager.emptyCartEvent,
                "",
                this.cart!!.restaurant!!.id.toString()
            )
        )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartEmptyVoidConsumerOne, SilentErrorDrain.INSTANCE))

        disposables.add(
            this.dataManager.clearCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartReloadConsumer(this), SilentErrorDiscarder.INSTANCE)
        )
    }

    /**
     * Works like trackCheckout, except that the cleared cart goes to CartUpdateConsumer instead of
     * CartReloadConsumer.
     */
    fun trackCheckoutWithPromo() {
        this.appsFlyer.trackEmptyCart(this.cart!!.restaurant!!.id.toString())
        disposables.add(
            this.dataManager.logEvent(
                CartRequest(
                    dataManager.emptyCartEvent,
                    "",
                    this.cart!!.restaurant!!.id.toString()
                )
            )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartEmptyVoidConsumerTwo, SilentErrorReporter.INSTANCE)
        )

        disposables.add(
            this.dataManager.clearCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartUpdateConsumer(this), SilentErrorStifler.INSTANCE)
        )
    }

    /**
     * Flushes queued Mixpanel events before the base presenter detaches the view.
     */
    override fun detachView() {
        this.mixpanel.api.flush()
        super.detachView()
    }

    /**
     * Keeps only non-gift products, in their original order, and puts that new list in the cart. A
     * cart that holds only gifts ends up with an empty list.
     */
    fun removeGiftProducts() {
        val regularProducts = mutableListOf<CartProduct>()
        for (product in this.cart!!.products) {
            if (!product.isGift) {
                regularProducts.add(product)
            }
        }
        this.cart!!.products = regularProducts
    }

    fun loadCart() {
        disposables.add(
            dataManager.refreshCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartRefreshConsumer(this), SilentErrorMuffler.INSTANCE)
        )
    }

    /**
     * Updates every cached entry with this id, or appends one if none matched. For example, items
     * [(5,2)] with (5,3) become [(5,3)], and with (7,1) become [(5,2),(7,1)].
     */
    fun setItemQuantity(id: Int, quantity: Int) {
        var itemExists = false

        for (item in items) {
            if (item.id == id) {
                item.quantity = quantity
                itemExists = true
            }
        }

        if (!itemExists) {
            items.add(CartCacheValue(id, quantity))
        }
    }

    /**
     * Caches the new quantity, works out the delivery flag and the cart type, and sends them with
     * the product. The success and error consumers get the original arguments so they can act on
     * this item.
     */
    fun submitOrder(
        cartItemId: Int, quantity: Int, orderId: Int, invitationOrderId: String = "",
        arrayList: ArrayList<Int> = arrayListOf<Int>(), tips: Int = 0
    ) {
        setItemQuantity(cartItemId, quantity)
        var cartTypeId: Int = 0

        var delivery: Boolean
        // Cart type codes: 10 preorder, 20 export, 30 with an email set, 40 delivery
        when (dataManager.orderType) {
            "PREORDER" -> cartTypeId = 10
            "DELIVERY" -> cartTypeId = 40
            "EXPORT" -> cartTypeId = 20
        }

        delivery = false

        // Delivery starts out true only for a DELIVERY order with no email. A stored email forces
        // type 30 whatever the order type is.
        if (dataManager.orderType == "DELIVERY" && dataManager.email.isEmpty()) {
            delivery = true
        }

        if (dataManager.email.isNotEmpty()) {
            cartTypeId = 30
        }

        // A non-zero type on the loaded cart overrides both values: delivery becomes true only for
        // type 40, and any type from 10 to 40 replaces the derived one. For example, DELIVERY with
        // no email gives 40 and true; the same with cart type 20 gives 20 and false. An unknown
        // order type with no email and cart type 0 ends at 0, which falls back to 20.
        if (this.cart!!.cartType != 0) delivery = this.cart!!.cartType == 40
        cartTypeId = when(this.cart!!.cartType) {
            10 -> 10
            20 -> 20
            30 -> 30
            40 -> 40
            else -> cartTypeId
        }

        if (cartTypeId == 0) {
            cartTypeId = 20
        }

        disposables.add(this.dataManager.addProductToCart(
            cartItemId, quantity, orderId, invitationOrderId, if (delivery) 1 else 0, arrayList, tips, cartTypeId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                OrderSuccessConsumer(this, cartItemId, quantity),
                ModifyOrderErrorConsumer(this, cartItemId, quantity, tips, arrayList, orderId, invitationOrderId)
            )
        )
    }

    /**
     * Removes a product: logs the removal, sets its cached quantity to zero, then asks the
     * repository to delete it. Unlike in submitOrder, the delivery flag here depends only on the
     * order type.
     */
    fun updateItemQuantity(cartProductId: Int, quantity: Int, orderId: Int) {

        var delivery = false

        if (dataManager.orderType == "DELIVERY") {
            delivery = true
        }

        this.appsFlyer.trackRemoveFromCart(cartProductId.toString())
        disposables.add(this.dataManager.logEvent(
            CartRequest(
                dataManager.removeFromCartEvent,
                "",
                "",
                cartProductId.toString()
            )
        )
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartEmptyVoidConsumerThree, SilentErrorQuieter.INSTANCE))

        setItemQuantity(cartProductId, 0)

        // The reply replaces the cart through CartProductsConsumer; errors go to
        // OrderErrorConsumer along with the product id.
        disposables.add(this.dataManager.deleteProductFromCart(cartProductId, quantity, if (delivery) 1 else 0, orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartProductsConsumer(this), OrderErrorConsumer(this, cartProductId))
        )
    }

    /**
     * Each call adds another pair of subscriptions to the loading start and end streams, so
     * calling it twice delivers every event twice.
     */
    fun observeEvents() {
        this.disposables.add(this.dataManager.productLoadingObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ItemIdConsumer(this), SilentErrorTrap.INSTANCE)
        )
        this.disposables.add(this.dataManager.productHideLoadingObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ItemRemovedConsumer(this), SilentErrorAbsorber.INSTANCE)
        )
    }

    fun observeTips() {
        this.disposables.add(this.dataManager.lastChangedProductObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartItemConsumer(this), SilentErrorSink.INSTANCE)
        )
    }

    /**
     * Sends the same refresh request as loadCart, but the cart goes to
     * CartRestaurantRefreshConsumer.
     */
    fun loadCartState() {
        disposables.add(this.dataManager.refreshCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CartRestaurantRefreshConsumer(this), SilentErrorCatcher.INSTANCE)
        )
    }

    /**
     * No-op success handlers for the analytics requests, whose results carry nothing to use.
     */
    object CartEmptyVoidConsumerOne: Consumer<Void> {
        override fun accept(t: Void?) {}
    }

    object CartEmptyVoidConsumerTwo: Consumer<Void> {
        override fun accept(t: Void?) {}
    }

    object CartEmptyVoidConsumerThree: Consumer<Void> {
        override fun accept(t: Void?) {}
    }
}
