/*
 * Drives the ordering screen: it loads the restaurant, profile, cart and saved cards, builds
 * delivery time slots for a chosen moment, and pays an order by cash, online or by card. Each
 * request runs on the io scheduler, delivers on the main thread and is kept in the disposables of
 * BasePresenter. Results go to separate consumer objects that act on this presenter and its view.
 * The profile and cart Singles are built once in init and reused by loadScreenData, applyDateTime
 * and the confirm listener, which also reads restaurant, bookingInterval, openedAt, paymentMode
 * and savedOrder.
 */
package app.ordering.presenter

import app.booking.AppRepository
import app.booking.StringResources
import app.di.api.PaymentRepository
import app.flow.prefs.SlotGenerator
import app.model.BindCard
import app.model.Cart
import app.model.Order
import app.model.Profile
import app.model.RestaurantInfo
import app.model.UserAddress
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.ui.sheet.BasePresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime

class OrderingPresenter(
    val dataManager: AppRepository, val resourceManager: StringResources,
    val acquiringRepository: PaymentRepository, val timeManager: SlotGenerator,
    val appsFlyer: AppsFlyerTracker, val firebase: FirebaseTracker,
    val mixpanel: MixpanelTracker, val facebook: FacebookTracker,
    val yandexMetricaAnalytics: YandexMetricaTracker
    ) : BasePresenter<OrderingView>() {

    /**
     * Внутренний класс с дефолтными пресетами
     */
    object Presets {
        val defaultCosts = arrayListOf(1000, 5, 4)
        val defaultPersons = arrayListOf(1, 2)
    }

    /**
     * Sent as the payment type when a new order is created.
     */
    var paymentType = 0

    /**
     * Null until set. applyDateTime and the click listeners assert it is present.
     */
    var restaurant: RestaurantInfo? = null
    /**
     * Chooses how a saved order is paid: 0 online, 1 cash, 2 card.
     */
    var paymentMode = 0
    /**
     * Minutes of minimum lead time for a booking, and also the shift applied to an early booking.
     */
    var bookingInterval = 0

    /**
     * Stays uninitialized until an order exists. Reading it while hasSavedOrder is false throws.
     */
    lateinit var savedOrder: Order

    /**
     * Whether an order has already been created and only awaits payment
     */
    val hasSavedOrder: Boolean
        get() = ::savedOrder.isInitialized

    val profileObservable: Single<Profile>
    val cartObservable: Single<Cart>

    /**
     * Holds the presenter's creation time. A shifted early booking is kept only if it falls before
     * this value.
     */
    var openedAt = DateTime.now()
    var items = ArrayList<UserAddress>()

    /**
     * Number of persons as text, sent with every new order.
     */
    var persons = "1"

    var comment = ""

    /**
     * Both Singles are built here and start their request only when subscribed, on the io
     * scheduler.
     */
    init {
        val scheduler = Schedulers.io()
        profileObservable = dataManager.loadProfile().subscribeOn(scheduler)
        cartObservable = dataManager.refreshCart().subscribeOn(scheduler)
    }

    fun payByCash(order: Order) {
        yandexMetricaAnalytics.sendEvent("to_payment_by_cash")
        disposables.add(dataManager.payCash(order.id)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PaymentSuccessConsumer(this), LoadErrorConsumer(this)
            )
        )
    }

    fun payOnline(order: Order) {
        // Only orders costed in RUB are paid online. Other orders return before the analytics
        // event is sent.
        if (order.cost.currency != "RUB") return

        yandexMetricaAnalytics.sendEvent("to_payment_by_online")

        disposables.add(
            acquiringRepository.loadBindings()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(OrderingEventConsumer.INSTANCE)
                .subscribe(
                        PaymentStatusConsumer(this, order),
                        OrderingSilentConsumer.INSTANCE
                )
        )
    }

    /**
     * Произвести оплату картой
     *
     * @param order заказ для оплаты
     */
    fun payByCard(order: Order) {
        yandexMetricaAnalytics.sendEvent("to_payment_by_card")

        disposables.add(
            dataManager
                .payCourier(order.id)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        PaymentSuccessConsumer2(this), ErrorMessageConsumer(this)
                )
        )
    }

    /**
     * Requests the cart directly rather than through cartObservable and hands it to CartConsumer.
     */
    fun loadInitialData() {
        disposables.add(
            dataManager.refreshCart()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CartConsumer(this), OrderingValidatingConsumer.INSTANCE)
        )
    }

    /**
     * First fill of the screen: the restaurant, the profile, the cart and the saved cards are
     * loaded together and handed to OrderingDataConsumer. Failing saved cards give an empty list.
     */
    fun loadScreenData(restaurantId: Int) {
        // Waits for the restaurant, profile and cart, then pairs them with the card bindings. A
        // failing restaurant, profile or cart load reaches ApiErrorConsumer.
        disposables.add(
            Single.zip(
                dataManager.getRestaurantInfo(restaurantId).subscribeOn(Schedulers.io()),
                profileObservable,
                cartObservable,
                Function3<RestaurantInfo, Profile, Cart, Triple<RestaurantInfo, Profile, Cart>> { restaurant, profile, cart ->
                    Triple(restaurant, profile, cart)
                }
            )
                .zipWith(acquiringRepository.loadBindings(), OrderScreenCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(OrderingDataConsumer(this), ApiErrorConsumer(this))
        )
    }

    /**
     * The restaurant must be loaded by the time the cart arrives, because both branches assert it.
     */
    fun applyDateTime(dateTime: DateTime) {
        // The cart is requested on the io scheduler and the slots are set on the main thread.
        // Cart type 40 is the only case that passes true to the slot generator.
        disposables.add(cartObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Cart> { cart ->
                if (cart.cartType == 40) {
                    getView().setDeliveryTimes(dateTime, timeManager.generateTimeSlots(restaurant!!, true, dateTime))
                } else {
                    getView().setDeliveryTimes(dateTime, timeManager.generateTimeSlots(restaurant!!, false, dateTime))
                }
            }, ErrorMessageConsumer(this)))
    }


    /**
     * Bundles everything the first screen fill needs into one value.
     */
    data class InitScreenData(
            val restaurant: RestaurantInfo, val profile: Profile, val cart: Cart,
            val cards: List<BindCard>)


}
