/*
 * Serves as the app's data gateway by wrapping an AppPrefs store and an ApiService. Stored
 * session, config and deep-link values are exposed as properties, and network calls come back as
 * RxJava Singles and Completables. Most preference accessors read or write a single AppPrefs key,
 * but several accessors share a key, so writing through one changes what the others return.
 * Network methods build a params object, call the api and map the response through a mapper
 * object. Some then run a consumer in doOnSuccess or compose a transformer that is handed this
 * repository. PublishRelays, offered outward as Observables, carry cart and product events; a
 * PublishRelay never completes or errors and delivers only to current subscribers.
 */
package app.booking

import android.location.Location
import app.flow.prefs.AppPrefs
import app.flow.prefs.SessionPrefs
import app.model.ActiveOrders
import app.model.BaseResponse
import app.model.BonusItem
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
import app.model.CityResponse
import app.model.KitchenType
import app.model.LikedProduct
import app.model.SearchTagModel
import app.model.WhiteLabelConfig
import app.network.params.CheckCodeParams
import app.network.params.ProfileUpdateParams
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

/**
 * Implements SessionPrefs by forwarding each overridden member (token, hostName, apiEndpoint,
 * pushToken and the rest) to the same-named AppPrefs property. Both constructor arguments stay
 * public vals.
 */
class AppRepository(val preferences: AppPrefs, val api: ApiService) :
    SessionPrefs {

    /**
     * Public, so outside code can push carts into it; cartObservable below is this same object,
     * typed so that holders of it see only the Observable side.
     */
    val relayCart: PublishRelay<Cart> = PublishRelay.create()
    private val relayNewInvitation: PublishRelay<Int> = PublishRelay.create()
    /**
     * Private relays that outside code reaches only through the matching Observables below, which
     * hide the accept side.
     */
    private val relayLastChangedProduct: PublishRelay<CartProduct> = PublishRelay.create()
    private val relayProductLoading: PublishRelay<Int> = PublishRelay.create()
    private val relayProductHideLoading: PublishRelay<Int> = PublishRelay.create()

    /**
     * Subscribers see only carts accepted after they subscribe, since a PublishRelay replays
     * nothing.
     */
    val cartObservable: Observable<Cart> = relayCart
    val lastChangedProductObservable: Observable<CartProduct> = relayLastChangedProduct
    val productLoadingObservable: Observable<Int> = relayProductLoading
    val productHideLoadingObservable: Observable<Int> = relayProductHideLoading

    /**
     * Mutable callback that starts as a no-op, so calling it before anyone assigns one does
     * nothing.
     */
    var stringListener: (String) -> Unit = {}

    /**
     * Fixed no-op, for callers that need a (String) -> Unit but want the value dropped.
     */
    val emptySink: (String) -> Unit = {}

    override val bannerToken: String
        get() = preferences.bannerToken

    override val panelToken: String
        get() = preferences.panelToken

    /**
     * Writes the tips preference; saveCartType and setCartType write the same key, and tipsAmount
     * reads it back.
     */
    fun setCartTypeUpdate(value: Int) {
        preferences.setTips(value)
    }

    /**
     * Reads togoOrder, the same key as restaurantId and getExportIcon.
     */
    val cartQuantity: Int
        get() = preferences.togoOrder

    val isFirstRun: Boolean
        get() = preferences.firstLaunch

    /**
     * Reads waiterName, also returned by getWaiterTitle and paymentTypes.
     */
    val language: String
        get() = preferences.waiterName

    /**
     * Reads preorderName, shared with getPreorderTitle and legalEntityTypes.
     */
    val cartId: String
        get() = preferences.preorderName

    /**
     * clearCart compares this value with DELIVERY; setCurrency and setTypeOfOrder both write the
     * key behind it.
     */
    val orderType: String
        get() = preferences.selectedBehavior

    val cityName: String
        get() = preferences.togoName

    /**
     * hasToken, isAnonymous and profileKey all derive from this stored value, so setting it
     * changes all three.
     */
    override var token: String
        get() = preferences.token
        set(value) {
            preferences.token = value
        }

    override val companyId: String
        get() = preferences.companyId

    val timeZone: String
        get() = preferences.deliveryName

    /**
     * Reads deepLinkTarget, the key that setDeviceId writes.
     */
    val secretKey: String
        get() = preferences.deepLinkTarget

    override val hostName: String
        get() = preferences.hostName

    val paymentType: Int
        get() = preferences.preorderOrder

    /**
     * Shares deepLinkPromoCode with the read-only deepLinkPromoCode property.
     */
    var phoneConfirmation: String
        get() = preferences.deepLinkPromoCode
        set(value) {
            preferences.deepLinkPromoCode = value
        }

    /**
     * Shares deepLinkTableNumber with setLastOrderId and orderObservable, so the last write
     * through any of them wins.
     */
    var email: String
        get() = preferences.deepLinkTableNumber
        set(value) {
            preferences.deepLinkTableNumber = value
        }

    val orderAddress: String
        get() = preferences.userAddress

    /**
     * Shares deepLinkId with sessionId.
     */
    var phoneNumber: String
        get() = preferences.deepLinkId
        set(value) {
            preferences.deepLinkId = value
        }

    /**
     * Shares deepLinkRestaurant with deepLinkRestaurantKey.
     */
    var avatarUrl: String
        get() = preferences.deepLinkRestaurant
        set(value) {
            preferences.deepLinkRestaurant = value
        }

    override val apiEndpoint: String
        get() = preferences.apiEndpoint

    val isOrderPending: Boolean
        get() = preferences.preorderAvailable

    val isAddressSelected: Boolean
        get() = preferences.deliveryAvailable

    /**
     * Reads userAddressLocation, which setAddressLine, userCoordinates and setSavedCoordinates
     * also write.
     */
    val addressLine: String
        get() = preferences.userAddressLocation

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
        preferences.setPushNewsId(value)
    }

    /**
     * Writes anonymousCart, which the anonymousCart override reads back.
     */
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

    /**
     * Paged restaurant search. The like flag is sent as an Int through compareTo(false): true
     * gives 1 and false gives 0.
     */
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
        // Read once, so the sort check and the coordinate fallback use the same Location value.
        val location = this.location
        val deviceLocation = location.latitude to location.longitude

        // A zero in either argument sends the stored device position instead of the caller's
        // point. For example, lat=55.7 with lon=0.0 searches at the device position; only two
        // non-zero values are used as given.
        val restaurantLocation = if (lat == 0.0 || lon == 0.0) {
            location.latitude to location.longitude
        } else {
            lat to lon
        }

        // The caller's sort, distance when none is given.
        val value = sort.ifEmpty { SortType.DISTANCE.value }
        // Distance sorting needs a known device location, otherwise fall back to rating
        val sortType = when {
            // Example: with sort empty and a stored latitude of 0.0, value is the distance value,
            // so the request goes out sorted by rating; any other sort passes through unchanged.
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

        // params.map turns the search params into the request map, and the response goes through
        // CollectionToListMapper before reaching subscribers.
        return api.getRestaurants(params.map).map(CollectionToListMapper)
    }

    fun getRestaurantsWithLikedProduct(
        perPage: Int = 1000,
        page: Int = 1,
        like: Boolean = false
    ): Single<List<RestaurantShort>> {
        // Only paging and the like flag are set, and the flag goes in as delivery (1 for true, 0
        // for false) with an empty deliveryAddress.
        val params = RestaurantSearchParams(perPage, page, delivery = like.compareTo(false), deliveryAddress = "")
        return api.getRestaurantsWithLikedProduct(params.map).map(ListDataMapper2)
    }

    fun getRestaurantInfo(id: Int): Single<RestaurantInfo> {
        return api.getRestaurantInfo(id).map(BonusDataMapper)
    }

    fun getAddresses(id: Int): Single<List<UserAddress>> {
        return api.getAddressesForRestInOrdering(id).map(ListBodyMapper)
    }

    fun shareContent(target: String, id: String): Single<GeneratedShareLink> {
        val params = ShareParams(id)
        return api.shareContent(target, params).map(ReservationDataMapper)
    }

    fun likeRestaurant(restaurantId: Int, like: Boolean): Single<LikeRestaurant> {
        return api.likeRestaurant(restaurantId, LikeParams(like).map).map(
            OrderDataMapper2
        )
    }

    /**
     * Parses the stored bookingOrders JSON array and collects each element's integer id in array
     * order, so [{"id":4},{"id":9}] gives [4, 9]. An empty array gives an empty list. A string
     * that is not a JSON array, an element that is not an object, or an object without a numeric
     * id throws JSONException.
     */
    fun getFavoriteRestaurantIds(): List<Int> {
        val data = preferences.bookingOrders
        val array = JSONArray(data)
        val firstArray = 0 until array.length()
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
        return api.addAddress(params).map(BooleanPayloadMapper)
    }

    /**
     * The id is sent as its decimal string.
     */
    fun deleteAddress(id: Int): Single<Boolean> {
        val params = DeleteAddressParams(id.toString())
        return api.deleteAddress(params).map(BooleanDataMapper)
    }

    /**
     * Sends 1 only when orderType is exactly DELIVERY and 0 otherwise, including for an empty
     * stored value. SaveAndPassMapper receives this repository.
     */
    fun clearCart(): Single<Cart> {
        val isDelivery = if (orderType == "DELIVERY") 1 else 0
        return api.deleteAllProductsFromCart(isDelivery).map(SaveAndPassMapper(this))
    }

    fun getActiveOrders(): Single<ActiveOrders> {
        // ModelConsumer.INSTANCE runs on each successful result before the subscriber gets it; an
        // error skips it.
        return api.getActiveOrders().map(RecordMapper).doOnSuccess(ModelConsumer.INSTANCE)
    }

    fun searchProducts(
        restaurantId: Int,
        categoryId: Int,
        query: String,
        perPage: Int = 1000,
        page: Int = 1
    ): Single<List<*>> {
        // Int.MIN_VALUE as categoryId means no category, and the call goes to
        // searchWithoutCategory; any other value goes to searchInCategory. The two paths use
        // different mappers, which is why the element type is left as List<*>.
        return if (categoryId == Int.MIN_VALUE) {
            api.searchWithoutCategory(
                restaurantId,
                query,
                perPage,
                page
            ).map(ListItemMapper)
        } else {
            api.searchInCategory(
                restaurantId, categoryId,
                query,
                perPage,
                page
            ).map(DataListMapper)
        }
    }

    fun payCash(orderId: String): Single<Order> {
        return api.paymentCash(orderId).map(SessionPayloadMapper)
    }

    fun payCourier(orderId: String): Single<Order> {
        return api.paymentCourier(orderId).map(ScreenStateMapper)
    }

    fun activatePromoCode(code: String): Single<Cart> {
        val params = PromoCodeParams(code)
        return api.activatePromoCode(params).map(CartEnvelopeMapper)
    }

    fun refreshAuthToken(): Single<TokenRequest> {
        // TokenUpdateConsumer gets this repository and runs after a successful mapping, before the
        // subscriber sees the TokenRequest; on error it does not run.
        return api.getAuthToken().map<TokenRequest>(TokenDataMapper)
            .doOnSuccess(TokenUpdateConsumer(this))
    }

    fun getProfile(): Single<Profile> {
        // The first api argument is 0, as in editProfile, and TipSettingsConsumer then runs on
        // this repository with the loaded profile.
        return api.getProfile(0).map(GroupDataMapper)
            .doOnSuccess(TipSettingsConsumer(this))
    }

    /**
     * CartUpdateConsumer receives this repository and runs on each successfully mapped cart;
     * loadCart and loadAddresses reach this same path.
     */
    fun refreshCart(): Single<Cart> {
        return api.getCart().map<Cart>(CartContentMapper)
            .doOnSuccess(CartUpdateConsumer(this))
    }

    /**
     * Example for deliveryType: with isAddressSelected, isOrderPending and isCartLocked all false
     * and isFirstLaunch true, a cartTypeFix of 10 is replaced by 30. Flipping any one of those
     * four keeps 10.
     */
    fun addProductToCart(id: Int, quantity: Int, setQuantity: Int, invitationOrderId: String, delivery: Int, arrayList: ArrayList<Int>, cartItemId: Int, cartTypeFix: Int): Single<Cart> {
        // Cart type 30 is forced when only the last of these four flags is set
        val deliveryType = if (isAddressSelected || isOrderPending || isCartLocked || !isFirstLaunch) {
            cartTypeFix
        } else {
            30
        }

        // delivery is passed beside the params, not inside them. compose then hands the whole
        // mapped Single to CartBookingSubscriber, built with this repository and the product id,
        // and returns what that produces.
        return api.addProductToCart(
            ProductIdParams(id, quantity, setQuantity, arrayList, cartItemId, deliveryType),
            delivery
        ).map(CartPayloadMapper)
            .compose(CartBookingSubscriber(this, id))
    }

    fun updateTipsForCart(amount: Int): Single<Cart> {
        // CartRefreshConsumer, built with this repository, runs on each successfully mapped cart
        // before the subscriber sees it.
        return api.updateTipsForCart(amount).map(ReservationMapper)
            .doOnSuccess(CartRefreshConsumer(this))
    }

    fun deleteProductFromCart(id: Int, setQuantity: Int, delivery: Int, cartItemId: Int): Single<Cart> {
        // Runs ResultIgnoringConsumer.INSTANCE on success, then the same CartBookingSubscriber
        // transform as addProductToCart, keyed by the product id.
        return api.deleteProductFromCart(id, setQuantity, delivery, cartItemId)
            .map(CartResponseMapper)
            .doOnSuccess(ResultIgnoringConsumer.INSTANCE)
            .compose(CartBookingSubscriber(this, id))
    }

    /**
     * getRestaurants uses this for both its distance check and its fallback coordinates;
     * saveRefreshLocation writes it.
     */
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
     * The default argument reads pushToken when the call is made. ignoreElement drops the
     * response, so only success or error remains.
     */
    fun sendPushToken(token: String = pushToken): Completable {
        return api.sendPushToken(PushTokenParams(token)).ignoreElement()
    }

    /**
     * Only completion or error reaches the caller; the response body is dropped.
     */
    fun sendCode(phone: String): Completable {
        return api.sendCode(PhoneParams(phone)).ignoreElement()
    }

    fun getOrderInfo(orderId: String): Single<Order> {
        return api.getOrderInfo(orderId).map(ItemMapper)
    }

    fun logEvent(params: CartRequest): Single<Nothing> {

        // params.map turns the CartRequest into the body map sent to logEvent.
        val requestBody = params.map
        return api.logEvent(requestBody).map(
            DataExtractor
        )
    }

    object DataExtractor : Function<BaseResponse<*>, Nothing> {
        override fun apply(result: BaseResponse<*>): Nothing {
            return result.data as Nothing
        }

    }

    /**
     * Reads togoAvailable, also returned by isExportEnabled and used in addProductToCart's choice
     * of cart type.
     */
    val isCartLocked: Boolean
        get() = preferences.togoAvailable

    val isPromoActivated: Boolean
        get() = preferences.isStore

    /**
     * Event tracking
     */
    val appStartEvent = "app_start"
    /**
     * Fixed event names. OPEN_RESATAURANT and restaurantEventType both return openRestEvent, and
     * eventType returns addProductEvent.
     */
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
        // An empty stored token counts as no token; isAnonymous is the negation of this.
        val token = token
        return token.isNotEmpty()
    }

    /**
     * Shares waiterAvailable with isDimensionSet, and a true value here lets addProductToCart pick
     * cart type 30.
     */
    val isFirstLaunch: Boolean
        get() = preferences.waiterAvailable

    /**
     * Shares shouldCloseFromCart with isLogin and setIsLogin, so each setter changes both flags.
     */
    val isGeoEnabled: Boolean
        get() = preferences.shouldCloseFromCart

    fun setGeoEnabledValue(value: Boolean) {
        preferences.shouldCloseFromCart = value
    }

    fun setTermsAccepted(value: Boolean) {
        preferences.phoneConfirmed = value
    }

    /**
     * Shares multiCart with isMultiCart.
     */
    val isOnboardingDone: Boolean
        get() = preferences.multiCart

    /**
     * Writes selectedBehavior, the key that orderType, selectedBehavior and descTypeFixed read.
     */
    fun setCurrency(value: String) {
        preferences.selectedBehavior = value
    }

    // Order-mode titles, orders and flags as the screens read them; each mode keeps its name,
    // order and availability from the config under its own keys.

    fun getPreorderTitle(): String = preferences.preorderName

    fun getDeliveryTitle(): String = preferences.deliveryName

    fun getExportTitle(): String = preferences.togoName

    fun getWaiterTitle(): String = preferences.waiterName

    fun getPreorderIcon(): Int = preferences.preorderOrder

    fun getDeliveryIcon(): Int = preferences.deliveryOrder

    fun getExportIcon(): Int = preferences.togoOrder

    fun isPreorderEnabled(): Boolean = preferences.preorderAvailable

    fun isDeliveryEnabled(): Boolean = preferences.deliveryAvailable

    fun isExportEnabled(): Boolean = preferences.togoAvailable

    /**
     * Order history labels, in the order preorder, delivery, takeout, waiter.
     */
    fun legalEntityTypes(): String = preferences.preorderName

    fun cartStatuses(): String = preferences.deliveryName

    fun orderStatuses(): String = preferences.togoName

    fun paymentTypes(): String = preferences.waiterName

    /**
     * Reads deliveryOrder, the same key as getDeliveryIcon.
     */
    val cartType: Int
        get() = preferences.deliveryOrder

    val restaurantId: Int
        get() = preferences.togoOrder

    val isDimensionSet: Boolean
        get() = preferences.waiterAvailable

    val selectedBehavior: String
        get() = preferences.selectedBehavior

    val descTypeFixed: String
        get() = preferences.selectedBehavior

    /**
     * Same key as setCurrency, so clearCart's delivery flag follows whichever of the two wrote
     * last.
     */
    fun setTypeOfOrder(value: String) {
        preferences.selectedBehavior = value
    }

    val deliveryRedirectUrl: String
        get() = preferences.deliveryRedirect

    val isMultiCart: Boolean
        get() = preferences.multiCart

    /**
     * Delivery cost counts towards the minimum order when the config asks for it.
     */
    val isDeliveryRestricted: Boolean
        get() = preferences.considerDeliveryPrice

    /**
     * Always the negation of isDeliveryRestricted, since both read considerDeliveryPrice.
     */
    fun isStandardDeliveryExcluded(): Boolean = !preferences.considerDeliveryPrice

    /**
     * Shares isStore with isPromoActivated.
     */
    val isSearchHidden: Boolean
        get() = preferences.isStore

    val isAnonymous: Boolean
        get() = !hasToken()

    val isLogin: Boolean
        get() = preferences.shouldCloseFromCart

    fun setIsLogin(value: Boolean) {
        preferences.shouldCloseFromCart = value
    }

    fun shouldOpenCart(): Boolean = preferences.shouldOpenCart

    fun setShouldOpenCart(value: Boolean) {
        preferences.shouldOpenCart = value
    }

    fun shouldOpenSearch(): Boolean = preferences.shouldOpenSearch

    fun setShouldOpenSearch(value: Boolean) {
        preferences.shouldOpenSearch = value
    }

    fun getPromoCode(): String = preferences.promoCode

    fun setPushNewsId(value: String) {
        preferences.setPushNewsId(value)
    }

    var personsAmount: String
        get() = preferences.personsAmount
        set(value) {
            preferences.personsAmount = value
        }

    /**
     * Tip settings: the chosen tips, their default and their maximum.
     */
    val tipsAmount: Int
        get() = preferences.getTips()

    /**
     * Same write as setCartType and setCartTypeUpdate; tipsAmount reads the result back.
     */
    fun saveCartType(value: Int) {
        preferences.setTips(value)
    }

    fun setCartType(value: Int) {
        preferences.setTips(value)
    }

    var tipsPercent: Int
        get() = preferences.tipsDefault
        set(value) {
            preferences.tipsDefault = value
        }

    var tipsType: Int
        get() = preferences.tipsMax
        set(value) {
            preferences.tipsMax = value
        }

    /**
     * sendPushToken neither reads nor writes this flag.
     */
    var pushTokenSent: Boolean
        get() = preferences.isPushTokenSent()
        set(value) {
            preferences.setPushTokenSent(value)
        }

    /**
     * Deep link fields: the link id, the restaurant, its table and the content the link points at.
     */
    val sessionId: String
        get() = preferences.deepLinkId

    val deepLinkRestaurantKey: String
        get() = preferences.deepLinkRestaurant

    /**
     * Reads deepLinkRestaurantSecondEnter, the key that both setSelectedRestaurantId and
     * setUserEmail write.
     */
    fun restaurantObservable(): String = preferences.deepLinkRestaurantSecondEnter

    /**
     * Reads deepLinkTableNumber, the key behind email and setLastOrderId.
     */
    fun orderObservable(): String = preferences.deepLinkTableNumber

    fun setSelectedRestaurantId(value: String) {
        preferences.deepLinkRestaurantSecondEnter = value
    }

    val deepLinkPromoCode: String
        get() = preferences.deepLinkPromoCode

    var deepLinkContentId: String
        get() = preferences.deepLinkContentId
        set(value) {
            preferences.deepLinkContentId = value
        }

    var deepLinkType: String
        get() = preferences.deepLinkType
        set(value) {
            preferences.deepLinkType = value
        }

    var deepLinkAuthor: String
        get() = preferences.deepLinkAuthor
        set(value) {
            preferences.deepLinkAuthor = value
        }

    val whiteLabelFirstWindow: String
        get() = preferences.whiteLabelFirstWindow

    val v3Text6: String
        get() = preferences.v3Text6

    val v3Text10: String
        get() = preferences.v3Text10

    val v3PartnerLkText: String
        get() = preferences.v3PartnerLkText

    /**
     * A new account has a new token, so the token stands for the profile.
     */
    val profileKey: String
        get() = preferences.token

    /**
     * The picked address and its coordinates, stored as "lat, long".
     */
    var userAddress: String
        get() = preferences.userAddress
        set(value) {
            preferences.userAddress = value
        }

    /**
     * Kept in userAddressLocation, which addressLine, addressesData, restaurantCoordinates and
     * savedAddressId also read.
     */
    var userCoordinates: String
        get() = preferences.userAddressLocation
        set(value) {
            preferences.userAddressLocation = value
        }

    /**
     * address, coordinates, selectedAddress and searchFilter all read userAddress, so they always
     * return the same string.
     */
    val address: String
        get() = preferences.userAddress

    val coordinates: String
        get() = preferences.userAddress

    val selectedAddress: String
        get() = preferences.userAddress

    val searchFilter: String
        get() = preferences.userAddress

    val addressesData: String
        get() = preferences.userAddressLocation

    val restaurantCoordinates: String
        get() = preferences.userAddressLocation

    fun savedAddress(): String = preferences.userAddress

    fun savedAddressId(): String = preferences.userAddressLocation

    fun setSavedAddress(value: String) {
        preferences.userAddress = value
    }

    fun setSavedCoordinates(value: String) {
        preferences.userAddressLocation = value
    }

    fun saveRefreshLocation(value: Location) {
        preferences.location = value
    }

    /**
     * Goes through getFavoriteRestaurantIds on every access, so each read parses the current
     * preference again and throws the same JSONException on malformed data.
     */
    val bookingOrders: List<Int>
        get() = getFavoriteRestaurantIds()

    val OPEN_RESATAURANT: String
        get() = openRestEvent

    val restaurantEventType: String
        get() = openRestEvent

    val eventType: String
        get() = addProductEvent

    fun checkCode(code: String, phone: String): Single<TokenRequest> {
        // After mapping with ProfileResultMapper, CityTokenHandler, built with this repository,
        // runs on the successful TokenRequest.
        return api.checkCode(CheckCodeParams(code, phone)).map<TokenRequest>(ProfileResultMapper)
            .doOnSuccess(CityTokenHandler(this))
    }

    fun checkAuthToken(): Single<Boolean> {
        return api.checkAuthToken().map(FlagDataMapper)
    }

    /**
     * The version string goes straight to the api, and the returned config is not kept in this
     * repository.
     */
    fun loadConfig(version: String): Single<WhiteLabelConfig> {
        return api.loadConfig(version).map(CheckoutDataMapper)
    }

    fun loadProfile(): Single<Profile> = getProfile()

    fun editProfile(
        name: String,
        email: String,
        pushEnabled: Boolean,
        sex: Int,
        bday: String,
        cityId: Int,
        tips: Int
    ): Single<Profile> {
        // cityId is sent as a string, and the tips argument fills tips_default.
        val params = ProfileUpdateParams(
            name = name, cityId = cityId.toString(), email = email, isPushEnabled = pushEnabled,
            sex = sex, bday = bday, tips_default = tips
        )
        // Uses the same first argument 0 as getProfile and the same TipSettingsConsumer, so a
        // successful edit runs the same step as a profile load.
        return api.editProfile(0, params.map).map<Profile>(OrderDataMapper).doOnSuccess(TipSettingsConsumer(this))
    }

    fun deleteProfile(): Single<Boolean> {
        return api.deleteUserProfile().map(ToggleDataMapper)
    }

    /**
     * loadCart and loadAddresses both delegate to refreshCart, so each also runs
     * CartUpdateConsumer on success.
     */
    fun loadCart(): Single<Cart> = refreshCart()

    fun loadAddresses(): Single<Cart> = refreshCart()

    fun updateTips(amount: Int): Single<Cart> = updateTipsForCart(amount)

    fun addProduct(id: Int, quantity: Int, setQuantity: Int, invitationOrderId: String, delivery: Int, arrayList: ArrayList<Int>, cartItemId: Int, cartTypeFix: Int): Single<Cart> =
        addProductToCart(id, quantity, setQuantity, invitationOrderId, delivery, arrayList, cartItemId, cartTypeFix)

    /**
     * Delegates to deleteProductFromCart with the same arguments in the same order.
     */
    fun bookTable(id: Int, setQuantity: Int, delivery: Int, cartItemId: Int): Single<Cart> =
        deleteProductFromCart(id, setQuantity, delivery, cartItemId)

    fun loadRestaurant(id: Int): Single<RestaurantInfo> = getRestaurantInfo(id)

    fun changeCartType(cartType: Int): Single<Int> {
        return api.changeCartType(cartType).map(IntegerDataMapper)
    }

    fun findCityByLocation(location: Location): Single<CityResponse> {
        // Returns the api Single as is, with no mapper; only the latitude and longitude of the
        // Location are sent.
        return api.getCityByLocation(location.latitude, location.longitude)
    }

    fun getKitchens(): Single<List<KitchenType>> {
        return api.getKitchens().map(ListResultMapper)
    }

    fun getTags(): Single<List<SearchTagModel>> {
        return api.getTags().map(ListBodyMapper2)
    }

    fun searchInCategory(
        restaurantId: Int,
        categoryId: Int,
        query: String,
        perPage: Int = 1000,
        page: Int = 1
    ): Single<List<LikedProduct>> {
        // Same api call as the category branch of searchProducts, but mapped with
        // ListContentMapper into a typed list.
        return api.searchInCategory(restaurantId, categoryId, query, perPage, page).map(ListContentMapper)
    }

    /**
     * Every liked product, with no paging filter.
     */
    val likedProductsAll: Single<List<LikedProduct>>
        get() = api.getLikedProductsAll(mapOf()).map(ListContentMapper)

    /**
     * The bonus-points history; a page of 1000 usually holds all of it, like the liked lists.
     */
    fun getBonuses(perPage: Int = 1000, page: Int = 1): Single<List<BonusItem>> {
        // A null data field maps to an empty list, so subscribers never receive null.
        return api.getBonuses(perPage, page).map { it.data ?: emptyList() }
    }

    fun saveAddress(
        latitude: Double,
        longitude: Double,
        apartment: String,
        codeOnDoor: String,
        ladderNumber: String,
        floor: String,
        title: String,
        entranceNumber: Int
    ): Single<Boolean> = addAddress(latitude, longitude, apartment, codeOnDoor, ladderNumber, floor, title, entranceNumber)

    /**
     * The restaurant list with the search screen's defaults: the offset is turned into a page of
     * limit items, and null filters are sent as no filter.
     */
    fun getRestaurantsDefault(
        limit: Int,
        offset: Int,
        name: String?,
        kitchen: String?,
        tag: String?,
        isByCity: Boolean,
        deliveryPrice: Double,
        deliveryTime: Double,
        currency: String,
        rating: Int
    ): Single<List<RestaurantShort>> {
        // Example: limit 20 and offset 45 give page 45 / 20 + 1 = 3, so an offset inside a page
        // rounds down to that page. A limit of 0 throws ArithmeticException.
        return getRestaurants(
            perPage = limit, page = offset / limit + 1, kitchenId = kitchen ?: "0", tags = tag ?: "",
            like = isByCity, lat = deliveryPrice, lon = deliveryTime, address = currency
        )
    }

    /**
     * Static-style entry point that forwards every argument to the given repository's instance
     * method.
     */
    companion object {
        fun getRestaurantsDefault(
            dataManager: AppRepository,
            limit: Int,
            offset: Int,
            name: String?,
            kitchen: String?,
            tag: String?,
            isByCity: Boolean,
            deliveryPrice: Double,
            deliveryTime: Double,
            currency: String,
            rating: Int
        ): Single<List<RestaurantShort>> = dataManager.getRestaurantsDefault(
            limit, offset, name, kitchen, tag, isByCity, deliveryPrice, deliveryTime, currency, rating
        )
    }
}
