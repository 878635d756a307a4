/*
 * Drives the liked-products screen: dish search, cart loading and emptying, adding and removing
 * products, and share links. Each action is an RxJava call that works on the io scheduler, answers
 * on the main thread and is added to disposables. Results and errors reach the view through
 * listener and handler objects built around this presenter, and those objects also write back into
 * its fields. order holds the latest cart, products keeps local quantities, and the pending fields
 * park a product whose add was refused with status 409 while the view asks whether to clear the
 * cart.
 */
package app.cart.ui

import app.booking.AppRepository
import app.booking.StringResources
import app.model.Cart
import app.model.CartCacheValue
import app.network.params.CartRequest
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.ui.sheet.BasePresenter
import ru.cynetro.foodle.data.remote.panel.PanelApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class LikedProductsPresenter(
    val dataManager: AppRepository,
    val panelApi: PanelApiService,
    val resourceManager: StringResources,
    val firebase: FirebaseTracker,
    val appsFlyer: AppsFlyerTracker,
    val mixpanel: MixpanelTracker,
    val facebook: FacebookTracker,
    val yandexMetricaAnalytics: YandexMetricaTracker
) : BasePresenter<LikedProductsView>() {

    /**
     * ModifyErrorHandler fills the pending fields when an add gets status 409;
     * OrderRefreshListener passes pendingProductId to the view as the one count not to reset.
     */
    var pendingProductId = 0
    var pendingQuantity = 0
    var pendingGroupId = 0
    /**
     * Null until OrderLoadedListener or OrderRefreshListener stores a cart; clearCart and
     * emptyCart dereference it with !! and throw before that.
     */
    var order: Cart? = null
    var pendingModifications: ArrayList<Int> = ArrayList()
    /**
     * ModifyErrorHandler compares the HTTP status code of a failed add with this value.
     */
    val requestCode = 409
    /**
     * A local id and quantity list kept by updateProductQuantity; OrderLoadedListener empties it.
     */
    var products: MutableList<CartCacheValue> = arrayListOf()

    /**
     * Sets the quantity on every entry with a matching id, or appends one entry if none matches;
     * zero is stored, not removed. With entries for 5 and 7, updating 7 to 3 changes that entry,
     * and updating 9 to 1 appends a new one.
     */
    fun updateProductQuantity(productId: Int, quantity: Int) {
        var contains = false
        products.forEach {
            if (it.id == productId) {
                contains = true
                it.quantity = quantity
            }
        }
        if (!contains)
            products.add(CartCacheValue(productId, quantity))
    }


    fun addProductToOrder(productId: Int,
                          quantity: Int,
                          restaurantId: Int,
                          invitationOrderId: String = "",
                          arrayList: ArrayList<Int> = arrayListOf(),
                          groupId: Int = 0)
    {
        // The local quantity is recorded before the request, so it stays changed even if the add
        // fails.
        updateProductQuantity(productId, quantity)
        // Sent as the delivery flag: 1 for DELIVERY, 0 for any other order type.
        val isDelivery = dataManager.orderType == "DELIVERY"
        // Maps the order type to a format id: DELIVERY gives 40, EXPORT 20, PREORDER 10, and any
        // other value 0.
        val orderFormatId =
                when (dataManager.orderType) {
                    "DELIVERY" ->
                        40
                    "EXPORT" ->
                        20
                    "PREORDER" -> {
                        10
                    } else -> 0
                }
        // Success goes to ProductCartConsumer; failure goes to ModifyErrorHandler, which keeps
        // every argument so its follow-up actions can build the request again.
        disposables.add(dataManager.addProductToCart(productId, quantity, restaurantId, invitationOrderId, if (isDelivery) 1 else 0, arrayList, groupId, orderFormatId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProductCartConsumer(this, productId, quantity),
                ModifyErrorHandler(this, productId, quantity, groupId, arrayList, restaurantId, invitationOrderId)))
    }

    /**
     * Tracks the id with AppsFlyer, logs removeFromCartEvent, zeroes the local count and deletes
     * the product; the log and the delete are separate subscriptions with no order between them.
     */
    fun reloadOrder(productId: Int, groupId: Int, restaurantId: Int) {
        val isDelivery = dataManager.orderType == "DELIVERY"
        appsFlyer.trackReorder(productId.toString())
        // The log's result is dropped by PresenterVoidSink, and its errors go to
        // SearchContentErrorIgnorerFive, so neither reaches the view.
        disposables.add(dataManager.logEvent(CartRequest(dataManager.removeFromCartEvent, "", "", productId.toString())).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PresenterVoidSink, SearchContentErrorIgnorerFive.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        // The local count becomes 0 before the delete answers, and stays 0 if it fails.
        updateProductQuantity(productId, 0)
        // On success OrderLoadedListener stores the cart and clears products; on failure
        // ReorderErrorHandler picks a snackbar by error type.
        disposables.add(
            dataManager.deleteProductFromCart(productId, groupId, if (isDelivery) 1 else 0, restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderLoadedListener(this),
                ReorderErrorHandler(this, productId)))
    }

    /**
     * Dish search around the given point; the found restaurants with their dishes go to the view.
     */
    fun loadProducts(query: String, lat: Float, lon: Float) {
        // The !! on data throws inside map when the response has none, and RxJava delivers that
        // error to the lambda below; its retry repeats the same query and point.
        disposables.add(dataManager.api.searchInApp(query, lat, lon)
            .map { response -> response.data!! }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProductsLoadedListener(this), {
                getView().showSnackbar(resourceManager.getUnexpectedError()) { loadProducts(query, lat, lon) }
            }))
    }

    /**
     * Loads the current cart, so quantities and the cart button follow changes made elsewhere.
     */
    fun loadOrder() {
        // Success goes to ProductsLoadedConsumer; errors go to SearchContentErrorIgnorerTwo
        // instead of a snackbar.
        disposables.add(dataManager.refreshCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProductsLoadedConsumer(this), SearchContentErrorIgnorerTwo.INSTANCE))
    }

    /**
     * Confirmed clearing after a conflict with another restaurant's cart: the cart is emptied and
     * the parked product is added again. Needs a loaded cart with a restaurant.
     */
    fun clearCart() {
        // Both !! throw if no cart or restaurant is loaded, before any request starts.
        appsFlyer.trackEmptyCart(order!!.restaurant!!.id.toString())
        disposables.add(dataManager.logEvent(CartRequest(dataManager.emptyCartEvent, "", order!!.restaurant!!.id.toString()))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClearVoidSink, SearchContentErrorIgnorerThree.INSTANCE))
        // Runs alongside the event log; success goes to OrderLoadedConsumer, and a failure's retry
        // repeats all of clearCart, so the event is logged again.
        disposables.add(dataManager.clearCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderLoadedConsumer(this), {
                getView().showSnackbar(resourceManager.getUnexpectedError()) { clearCart() }
            }))
    }

    /**
     * Empties the cart without adding anything back. Needs a loaded cart with a restaurant.
     */
    fun emptyCart() {
        // Same precondition as clearCart: without a loaded cart and restaurant this throws before
        // anything is sent.
        appsFlyer.trackEmptyCart(order!!.restaurant!!.id.toString())
        disposables.add(dataManager.logEvent(CartRequest(dataManager.emptyCartEvent, "", order!!.restaurant!!.id.toString()))
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoveVoidSink, SearchContentErrorIgnorerSix.INSTANCE))
        // OrderRefreshListener stores the cart, resets every count except pendingProductId and
        // hides the cart button; a retry repeats all of emptyCart, the event log included.
        disposables.add(dataManager.clearCart()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OrderRefreshListener(this), {
                getView().showSnackbar(resourceManager.getUnexpectedError()) { emptyCart() }
            }))
    }

    /**
     * Builds a short link for the content of the given type and id; the view shares it.
     */
    fun openShareLink(type: String, id: String) {
        // ShortlinkListener gives the view the link and the formatted message; errors go to
        // SearchContentErrorIgnorerEight.
        disposables.add(dataManager.shareContent(type, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ShortlinkListener(this), SearchContentErrorIgnorerEight.INSTANCE))
    }
}
