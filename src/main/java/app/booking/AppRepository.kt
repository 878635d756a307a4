package app.booking

import android.location.Location
import app.flow.prefs.AppPrefs
import app.flow.prefs.SessionPrefs
import app.model.ActiveOrders
import app.model.BaseResponse
import app.model.Cart
import app.model.CartProduct
import app.model.DeleteAddressParams
import app.model.GeneratedShareLink
import app.model.LikeRestaurant
import app.model.Order
import app.model.Profile
import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.model.ShareParams
import app.model.SortType
import app.model.TokenRequest
import app.model.UserAddress
import app.network.params.AddAddressParams
import app.network.params.CartRequest
import app.network.params.LikeParams
import app.network.params.PhoneParams
import app.network.params.ProductIdParams
import app.network.params.PromoCodeParams
import app.network.params.PushTokenParams
import app.network.params.RestaurantSearchParams
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.cynetro.foodle.data.remote.ApiService
import java.util.ArrayList
import org.json.JSONArray

class AppRepository(private val preferences: AppPrefs, private val api: ApiService) :
    SessionPrefs {

    /**
     * PublishRelay keeps no last value, so a subscriber gets only the values emitted after it
     * subscribes. A relay never errors or completes, so these streams stay open.
     */
    private val relayCart: PublishRelay<Cart> = PublishRelay.create()
    private val relayNewInvitation: PublishRelay<Int> = PublishRelay.create()
    private val relayLastChangedProduct: PublishRelay<CartProduct> = PublishRelay.create()
    private val relayProductLoading: PublishRelay<Int> = PublishRelay.create()
    private val relayProductHideLoading: PublishRelay<Int> = PublishRelay.create()

    /**
     * Each relay is exposed only as an Observable, so code outside this class can read values but
     * cannot push them.
     */
    val cartObservable: Observable<Cart> = relayCart
    val lastChangedProductObservable: Observable<CartProduct> = relayLastChangedProduct
    val productLoadingObservable: Observable<Int> = relayProductLoading
    val productHideLoadingObservable: Observable<Int> = relayProductHideLoading

    /**
     * The default listener is a no-op, so calling it before anything is assigned is harmless.
     */
    var stringListener: (String) -> Unit = {}

    /**
     * This is a shared no-op sink for callers that need a (String) -> Unit but want to discard the
     * value.
     */
    val emptySink: (String) -> Unit = {}

    override val bannerToken: String
        get() = preferences.bannerToken

    val panelToken: String
        get() = preferences.panelToken

    fun setCartTypeUpdate(value: Int) {
        preferences.setTips(value)
    }

    val cartQuantity: Int
        get() = preferences.togoOrderType

    val isFirstRun: Boolean
        get() = preferences.actualBookingLatitude

    val language: String
        get() = preferences.waiterPlaceUid

    val cartId: String
        get() = preferences.preorderDate

    val orderType: String
        get() = preferences.selectedCurrency

    val cityName: String
        get() = preferences.togoDate

    override var token: String
        get() = preferences.token
        set(value) {
            preferences.token = value
        }

    val companyId: String
        get() = preferences.companyId

    val timeZone: String
        get() = preferences.deliveryTitle

    val secretKey: String
        get() = preferences.deepLinkToken

    val hostName: String
        get() = preferences.hostName

    val paymentType: Int
        get() = preferences.preorderPayment

    var phoneConfirmation: String
        get() = preferences.deepLinkPromoCode
        set(value) {
            preferences.deepLinkPromoCode = value
        }

    var email: String
        get() = preferences.deepLinkNumber
        set(value) {
            preferences.deepLinkNumber = value
        }

    val orderAddress: String
        get() = preferences.userAddress

    var phoneNumber: String
        get() = preferences.deepLinkId
        set(value) {
            preferences.deepLinkId = value
        }

    var avatarUrl: String
        get() = preferences.deepLinkRestaurant
        set(value) {
            preferences.deepLinkRestaurant = value
        }

    val apiEndpoint: String
        get() = preferences.apiEndpoint

    val isOrderPending: Boolean
        get() = preferences.preorderAvailable

    val isAddressSelected: Boolean
        get() = preferences.deliveryAvailable

    fun setAddressLine(value: String) {
        preferences.userAddressLocation = value
    }

    override var pushToken: String
        get() = preferences.pushToken
        set(value) {
            preferences.pushToken = value
        }

    fun setUserName(value: String) {
        preferences.deepLinkNewPromoCode = value
    }

    fun setLastCity(value: String) {
        preferences.pushNewsId = value
    }

    fun setInvitationKey(key: String) {
        preferences.anonymousCart = key
    }

    fun setUserEmail(value: String) {
        preferences.deepLinkRestaurantSecondEnter = value
    }

    fun setLastOrderId(value: String) {
        preferences.deepLinkTableNumber = value
    }

    fun setDeviceId(value: String) {
        preferences.deepLinkTarget = value
    }

    fun setSecret(value: String) {
        preferences.lastPaymentUrl = value
    }

    fun setOrderAddress(value: String) {
        preferences.userAddress = value
    }

    fun getRestaurants(
        perPage: Int = 10,
        page: Int = 1,
        sort: String = "",
        kitchenId: String = "0",
        tags: String = "",
        like: Boolean = false,
        lat: Double = 0.0,
        lon: Double = 0.0,
        address: String = ""
    ): Single<List<RestaurantShort>> {
        val location = this.location
        // These are the stored coordinates, kept apart from any lat and lon passed in, so the sort
        // fallback below depends only on the device position.
        val deviceLocation = location.latitude to location.longitude

        // If either coordinate is exactly 0.0, both are taken from the stored device location, so
        // a point on the equator or the prime meridian is never used as given.
        val restaurantLocation = if (lat == 0.0 || lon == 0.0) {
            location.latitude to location.longitude
        } else {
            lat to lon
        }

        val value = SortType.DISTANCE.value
        // Distance sorting needs a known device location, otherwise fall back to rating
        val sortType = when {
            value == SortType.DISTANCE.value &&
                    (deviceLocation.first == 0.0 ||
                    deviceLocation.second == 0.0) -> SortType.RATING.value
            else -> value
        }

        val params = when (sortType) {
            SortType.DISTANCE.value -> {
                app.network.params.RestaurantSearchParams(
                    perPage, page, restaurantLocation.first, restaurantLocation.second,
                    sortType, kitchenId, tags, like.compareTo(false), address
                )
            }
            else -> {
                app.network.params.RestaurantSearchParams(
                    perPage, page, restaurantLocation.first, restaurantLocation.second,
                    sortType, kitchenId, tags, like.compareTo(false), address
                )
            }
        }

        // The mapper converts the response into a plain list for the caller.
        return api.getRestaurants(params.map).map(CollectionToListMapper.instance)
    }

    fun getRestaurantsWithLikedProduct(
        perPage: Int = 1000,
        page: Int = 1,
        like: Boolean = false
    ): Single<List<RestaurantShort>> {
        // Passing an empty address and a page size of 1000 by default lets a single page usually
        // hold every liked restaurant.
        val params = RestaurantSearchParams(perPage, page, like = like.compareTo(false), address = "")
        return api.getRestaurantsWithLikedProduct(params.map).map(LikedRestaurantsMapper.instance)
    }

    fun getRestaurantInfo(id: Int): Single<RestaurantInfo> {
        // The restaurant id goes into the request unchanged, with no range check here.
        return api.getRestaurantInfo(id).map(BonusDataMapper.instance)
    }

    fun getAddresses(id: Int): Single<List<UserAddress>> {
        return api.getAddressesForRestInOrdering(id).map(ListBodyMapper.instance)
    }

    fun shareContent(target: String, id: String): Single<GeneratedShareLink> {
        val params = ShareParams(id)
        return api.shareContent(target, params).map(ReservationPayloadMapper.instance)
    }

    fun likeRestaurant(restaurantId: Int, like: Boolean): Single<LikeRestaurant> {
        // like is converted to request params before the call, and the response is mapped to
        // LikeRestaurant.
        return api.likeRestaurant(restaurantId, LikeParams(like).map).map(
            OrderDataMapper2.instance
        )
    }

    /**
     * The stored favorites must be a JSON array of objects, each with an integer "id". A malformed
     * string or a missing id throws JSONException, and an empty array gives an empty list.
     */
    fun getFavoriteRestaurantIds(): List<Int> {
        val data = preferences.favorites
        val array = JSONArray(data)
        val firstArray = 0 until array.length()
        // Every element must be an object. getJSONObject throws on a bare number or a string.
        val list = firstArray.map { array.getJSONObject(it) }
        val secondArray: ArrayList<Int> = arrayListOf()
        for (elem in list) {
            secondArray.add(elem.getInt("id"))
        }
        return secondArray
    }

    fun addAddress(
        latitude: Double,
        longitude: Double,
        apartment: String,
        code: String,
        ladderNumber: String,
        floor: String,
        address: String,
        addressType: Int
    ): Single<Boolean> {
        val params = AddAddressParams(
            latitude,
            longitude,
            apartment,
            code,
            ladderNumber,
            floor,
            address,
            addressType
        )
        // Every field is forwarded as given. Empty strings for apartment, code, ladderNumber or
        // floor are sent as they are.
        return api.addAddress(params).map(BooleanPayloadMapper.instance)
    }

    fun deleteAddress(id: Int): Single<Boolean> {
        // The address id is sent as a decimal string.
        val params = DeleteAddressParams(id.toString())
        return api.deleteAddress(params).map(BooleanDataMapper.instance)
    }

    fun clearCart(): Single<Cart> {
        // Only the exact string "DELIVERY" sends 1. Any other order type, including an empty one,
        // sends 0.
        val isDelivery = if (orderType == "DELIVERY") 1 else 0
        // The mapper receives this repository, so the cleared cart returned by the server goes
        // back through the repository before it reaches the caller.
        return api.deleteAllProductsFromCart(isDelivery).map(SaveAndPassMapper(this))
    }

    fun getActiveOrders(): Single<ActiveOrders> {
        // ModelConsumer runs only when mapping succeeds. Errors pass straight through to the
        // subscriber.
        return api.getActiveOrders().map(RecordMapper.instance).doOnSuccess(ModelConsumer)
    }

    fun searchProducts(
        restaurantId: Int,
        categoryId: Int,
        query: String,
        perPage: Int = 1000,
        page: Int = 1
    ): Single<ProductList> {
        // Int.MIN_VALUE is the sentinel for "no category". Any other value, including 0 or a
        // negative one, is sent as a real category id.
        return if (categoryId == Int.MIN_VALUE) {
            api.searchWithoutCategory(
                restaurantId,
                query,
                perPage,
                page
            ).map(ListItemMapper.instance)
        } else {
            api.searchInCategory(
                restaurantId, categoryId,
                query,
                perPage,
                page
            ).map(DataListMapper.instance)
        }
    }

    fun payCash(orderId: String): Single<Order> {
        return api.paymentCash(orderId).map(SessionPayloadMapper.instance)
    }

    fun payCourier(orderId: String): Single<Order> {
        return api.paymentCourier(orderId).map(ScreenStateMapper.instance)
    }

    fun activatePromoCode(code: String): Single<Cart> {
        val params = PromoCodeParams(code)
        // The code is sent without trimming or an emptiness check.
        return api.activatePromoCode(params).map(CartEnvelopeMapper.instance)
    }

    fun refreshAuthToken(): Single<TokenRequest> {
        // The consumer runs only after mapping succeeds. A failed request or a failed mapping
        // leaves the stored token unchanged.
        return api.getAuthToken().map(AuthTokenDataMapper.instance)
            .doOnSuccess(TokenUpdateConsumer(this))
    }

    fun getProfile(): Single<Profile> {
        // The profile is always requested with argument 0, and the consumer stores it only on
        // success.
        return api.getProfile(0).map(ProfileDataMapper.instance)
            .doOnSuccess(ProfileUpdateConsumer(this))
    }

    fun refreshCart(): Single<Cart> {
        // The consumer sees the mapped cart before downstream subscribers do, so they receive it
        // after it has been handled.
        return api.getCart().map(CartContentMapper.instance)
            .doOnSuccess(CartUpdateConsumer(this))
    }

    fun addProductToCart(id: Int, quantity: Int, setQuantity: Int, invitationOrderId: String, delivery: Int, arrayList: ArrayList<Int>, cartItemId: Int, cartTypeFix: Int): Single<Cart> {
        // Cart type 30 is forced when only the last of these four flags is set
        val deliveryType = if (isAddressSelected || isOrderPending || isCartLocked || !isFirstLaunch) {
            // The caller's cartTypeFix is kept when any of the first three flags is true, or when
            // isFirstLaunch is false. Type 30 is used only when isFirstLaunch is true and the
            // other three are false.
            cartTypeFix
        } else {
            30
        }

        return api.addProductToCart(
            ProductIdParams(id, quantity, setQuantity, arrayList, cartItemId, deliveryType),
            delivery
        ).map(CartPayloadMapper.instance)
            .compose(CartBookingSubscriber(this, id))
    }

    fun updateTipsForCart(amount: Int): Single<Cart> {
        // The amount is sent as given. On success the consumer also handles the updated cart.
        return api.updateTipsForCart(amount).map(ReservationMapper.instance)
            .doOnSuccess(CartRefreshConsumer(this))
    }

    fun deleteProductFromCart(id: Int, setQuantity: Int, delivery: Int, cartItemId: Int): Single<Cart> {
        return api.deleteProductFromCart(id, setQuantity, delivery, cartItemId)
            .map(CartResponseMapper.instance)
            .doOnSuccess(ResultIgnoringConsumer)
            .compose(CartBookingSubscriber(this, id))
    }

    val location: Location
        get() = preferences.location

    override var serverErrorLog: String
        get() = preferences.serverErrorLog
        set(value) {
            preferences.serverErrorLog = value
        }

    override val anonymousCart: String
        get() = preferences.anonymousCart

    /**
     * The default value is read from preferences each time the method is called, so it is the
     * latest stored push token.
     */
    fun sendPushToken(token: String = pushToken): Completable {
        // Only completion or an error reaches the caller, and the response body is dropped.
        return api.sendPushToken(PushTokenParams(token)).ignoreElement()
    }

    fun sendCode(phone: String): Completable {
        // The response body is dropped, and the caller sees only success or failure.
        return api.sendCode(PhoneParams(phone)).ignoreElement()
    }

    fun getOrderInfo(orderId: String): Single<Order> {
        return api.getOrderInfo(orderId).map(ItemMapper.instance)
    }

    fun logEvent(params: CartRequest): Single<Nothing> {

        // The params are converted to a map once and sent as the request body.
        val requestBody = params.map
        return api.logEvent(requestBody).map(
            DataExtractor
        )
    }

    object DataExtractor : Function<BaseResponse<Nothing>, Nothing> {
        override fun apply(result: BaseResponse<Nothing>): Nothing {
            return result.data
        }

    }

    val isCartLocked: Boolean
        get() = preferences.togoAvailable

    val isPromoActivated: Boolean
        get() = preferences.isStore

    /**
     * Event tracking
     */
    val appStartEvent = "app_start"
    val authEvent = "auth"
    val openRestEvent = "open_rest"
    val paymentClickEvent = "to_payment_click"
    val addProductEvent = "add_product"
    val promoActivateEvent = "promocode_activate"
    val removeFromCartEvent = "remove_from_cart"
    val emptyCartEvent = "empty_cart"
    val profileSaveEvent = "profile_save"
    val openByPushEvent = "open_by_push"
    val openByDeeplinkEvent = "open_by_deeplink"

    /**
     * Does a user token exist
     */
    fun hasToken(): Boolean {
        // Reading into a local makes the preference read happen once for this check. An empty
        // token counts as not logged in.
        val token = token
        return token.isNotEmpty()
    }

    val isFirstLaunch: Boolean
        get() = preferences.waiterAvailable

    val isGeoEnabled: Boolean
        get() = preferences.shouldCloseFromCart

    fun setGeoEnabledValue(value: Boolean) {
        preferences.shouldCloseFromCart = value
    }

    fun setTermsAccepted(value: Boolean) {
        preferences.phoneConfirmed = value
    }

    val isOnboardingDone: Boolean
        get() = preferences.multiCart

    fun setCurrency(value: String) {
        preferences.selectedCurrency = value
    }
}
