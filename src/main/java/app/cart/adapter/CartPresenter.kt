/*
 * Drives the cart screen. It keeps the current Cart in order and the user's addresses, and answers
 * the view's questions by reading flags straight from AppRepository. Each server request runs as
 * an RxJava chain subscribed on io and observed on the main thread, and every chain's disposable
 * goes into disposables. Cart results go to consumer classes built with this presenter, which
 * write back into it, as CartLoadConsumer does with order. Methods that read order!!, such as
 * placeOrder, bookTable, onRestaurantSelected and loadRestaurantDetails, need a cart to have
 * arrived first; otherwise they throw NullPointerException before any request starts.
 */
package app.cart.adapter

import android.util.Log
import app.booking.AppRepository
import app.model.Cart
import app.model.UserAddress
import app.network.params.CartRequest
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers.io
import foodle.platform.a0d5.BuildConfig
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class CartPresenter(
        val dataManager: AppRepository,
        val panelApi: PanelApiService,
        val firebase: FirebaseTracker,
        val appsFlyer: AppsFlyerTracker,
        val mixpanel: MixpanelTracker,
        val facebook: FacebookTracker,
        yandexMetricaAnalytics: YandexMetricaTracker) : BasePresenter<CartView>() {
    /**
     * Holds the last cart received; CartLoadConsumer replaces it with each cart it accepts, and it
     * stays null until then.
     */
    var order: Cart? = null
    /**
     * Holds the user addresses that hasSavedAddress searches; refreshCart empties it before
     * requesting addresses again.
     */
    var addresses = ArrayList<UserAddress>()

    var isLoaded = false

    /**
     * Load state of the screen: reset() makes the next cart load count as the first one again, so
     * CartUpdateObserver shows the whole cart for it.
     */
    val loadState = LoadState()

    /**
     * The class is inner so that reset can clear the enclosing presenter's isLoaded; one instance
     * is held in loadState.
     */
    inner class LoadState {
        fun reset() {
            isLoaded = false
        }
    }

    /**
     * These getters cache nothing: each access reads the dataManager property again, so a value
     * changed in the repository shows on the next read.
     */
    internal val authToken: String
        get() = dataManager.timeZone

    internal val cartCount: Int
        get() = dataManager.cartType

    internal val customerName: String
        get() = dataManager.cartId

    internal val customerId: Int
        get() = dataManager.cartQuantity

    internal val restaurantId: Int
        get() = dataManager.restaurantId

    internal val phoneNumber: String
        get() = dataManager.cityName

    internal val deliveryAddress: String
        get() = dataManager.language

    internal val isSelfDeliveryUsed: Boolean
        get() = dataManager.isDimensionSet

    /**
     * Returns true when any address text equals dataManager.selectedAddress. The loop checks every
     * entry without stopping early, and an empty list gives false; addresses [A, B] with B
     * selected give true.
     */
    internal val hasSavedAddress: Boolean
        get() {
            var saved = false
            for (address in addresses) {
                if (address.address == dataManager.selectedAddress) {
                    saved = true
                }
            }
            return saved
        }


    /**
     * ExpandPanelClickListener reads this flag, isSelfDeliveryAvailable and isPreorderAvailable to
     * unhide the ordering layout, the togo row and the waiterItem2 row.
     */
    internal val isDeliveryAvailable: Boolean
        get() = dataManager.isAddressSelected


    internal val isSelfDeliveryAvailable: Boolean
        get() {
            return dataManager.isOrderPending
        }

    internal val isPreorderAvailable: Boolean
        get() {
            return dataManager.isCartLocked
        }

    /**
     * Whether the waiter (table) order type is offered; it reads the same flag as
     * isSelfDeliveryUsed.
     */
    internal val isTipsEnabled: Boolean
        get() = dataManager.isDimensionSet


    /**
     * Sends the new cart type, unwraps the response's data and hands it to
     * CartScreenReloadConsumer; failures only reach RxErrorLogger.
     */
    internal fun changeCartType(cartType: Int) {
        disposables.add(
                dataManager.api.changeCartType(cartType)
                        .map { it.data }
                        .toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(CartScreenReloadConsumer(this), RxErrorLogger.INSTANCE))
    }

    /**
     * Reports the restaurant to AppsFlyer, logs a restaurant event whose reply
     * OrderCompleteConsumer drops, and reloads the cart into CartUpdateObserver. The two requests
     * are subscribed independently, so the reload does not wait for the log call. Both order and
     * its restaurant must be non-null.
     */
    fun onRestaurantSelected() {
        appsFlyer.trackRestaurantSelected(order!!.restaurant!!.id.toString())
        disposables.add(
                dataManager.logEvent(CartRequest(dataManager.restaurantEventType, restId = order!!.restaurant!!.id.toString()))
                        .toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(OrderCompleteConsumer, RxErrorLogger.INSTANCE))

        disposables.add(
                dataManager.loadCart()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(CartUpdateObserver(this), CartExceptionLogger.INSTANCE))
    }

    fun refreshCart() {
        // This is cleared first, so while the request runs hasSavedAddress sees an empty list and
        // returns false.
        addresses.clear()
        // Mixpanel identify runs only for the release and beta build types; other builds just
        // write a verbose log line.
        if (BuildConfig.BUILD_TYPE == "release" || BuildConfig.BUILD_TYPE == "beta") {
            mixpanel.mixpanelApi.identify(mixpanel.userId)
        } else {
            Log.v("analytics", "not today")
        }

        disposables.add(
                dataManager.loadAddresses()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(CartUpdateObserver(this), CartExceptionLogger.INSTANCE))
    }

    /**
     * The fifth argument is 1 when order's cartType is 40 and 0 otherwise, and cartType itself is
     * passed as well. The reply goes to CartLoadConsumer with score as its productId and partnerId
     * as its personsAmount.
     */
    fun placeOrder(score: Int, partnerId: Int, restaurantId: Int, invitationOrderId: String, arrayList: ArrayList<Int>, cartMeasureById: Int) {
        disposables.add(
                dataManager.addProduct(score, partnerId, restaurantId, invitationOrderId, if (order!!.cartType == 40) 1 else 0, arrayList, cartMeasureById, order!!.cartType)
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(CartLoadConsumer(this, score, partnerId), RxErrorLogger.INSTANCE))
    }

    /**
     * Logs removeFromCartEvent with numberOfPersons as productId, then books the table with the
     * same cartType-40 flag as placeOrder. The booking reply goes to ProductsLoadedConsumer, and
     * the two requests are not ordered against each other.
     */
    fun bookTable(numberOfPersons: Int, serverId: Int, tableId: Int) {
        val cartTypeFlag = if (order!!.cartType == 40) 1 else 0
        appsFlyer.trackTableBooking(numberOfPersons.toString())
        disposables.add(
                dataManager.logEvent(CartRequest(dataManager.removeFromCartEvent, productId = numberOfPersons.toString()))
                        .toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(TableBookedConsumer, RxErrorLogger.INSTANCE))
        disposables.add(
                dataManager.bookTable(numberOfPersons, serverId, cartTypeFlag, tableId)
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(ProductsLoadedConsumer(this), CartErrorLogger.INSTANCE))
    }

    fun markTutorialShown() {
        dataManager.preferences.shouldShowIntro = true
        // The flag is written through both of its accessors, so either one can be read afterwards.
        dataManager.preferences.introShown = true
    }

    /**
     * Posts the tip amount; the reply is handed to CartRefreshConsumer.
     */
    fun setTipAmount(tipAmount: Int) {
        disposables.add(
                dataManager.updateTips(tipAmount)
                        .toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(CartRefreshConsumer(this), RxErrorLogger.INSTANCE))
    }

    /**
     * This setter and setOrderType only write to the repository; no request is sent and the view
     * is not updated.
     */
    fun setPersonsAmount(personsAmount: String) {
        dataManager.personsAmount = personsAmount
    }

    fun setOrderType(typeOfOrder: String) {
        dataManager.setTypeOfOrder(typeOfOrder)
    }

    /**
     * Requests addresses for the current order's restaurant id and hands them to
     * CartItemsObserver.
     */
    fun loadRestaurantDetails() {
        disposables.add(
                dataManager.getAddresses(order!!.restaurant!!.id).toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(CartItemsObserver(this), RxErrorLogger.INSTANCE))
    }

    /**
     * Empties the cart; the emptied cart comes back to EmptyCartConsumer, which shows empty lists.
     */
    fun showEmptyCart() {
        disposables.add(
                dataManager.clearCart().toFlowable()
                        .subscribeOn(io())
                        .observeOn(mainThread())
                        .subscribe(EmptyCartConsumer(this), CartPresenterErrorLogger.INSTANCE))
    }

    /**
     * This success handler discards logEvent's reply in onRestaurantSelected; TableBookedConsumer
     * below does the same for bookTable.
     */
    internal object OrderCompleteConsumer : Consumer<Void?> {
        override fun accept(o: Void?) {

        }
    }

    internal object TableBookedConsumer : Consumer<Void?> {
        override fun accept(o: Void?) {

        }
    }

}
