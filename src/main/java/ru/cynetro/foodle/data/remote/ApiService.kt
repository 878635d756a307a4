package ru.cynetro.foodle.data.remote

import android.content.Context
import app.sync.booking.interceptor.UnauthorizedInterceptor
import app.model.ActiveOrders
import app.model.BaseResponse
import app.model.BindingResponse
import app.model.BonusItem
import app.model.BonusParams
import app.model.BookingInfo
import app.model.Cart
import app.core.main.data.model.Category
import app.model.City
import app.model.CityResponse
import app.model.DeleteAddressParams
import app.model.GeneratedShareLink
import app.model.KitchenType
import app.model.LikeRestaurant
import app.model.LikeResponse
import app.core.main.data.model.LikedProduct
import app.model.News
import app.model.Order
import app.model.OrderListItem
import app.model.PaymentPreAuthResponse
import app.model.Profile
import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.model.ReviewResponse
import app.model.SearchResult
import app.model.SearchTagModel
import app.model.ShareParams
import app.model.SharePromocodeParams
import app.core.main.data.model.TermsDocument
import app.model.TokenRequest
import app.model.UserAddress
import app.model.WhiteLabelConfig
import app.core.main.data.network.ApiCallAdapterFactory
import app.network.params.AddAddressParams
import app.core.main.data.network.params.BookTableParams
import app.network.params.CheckCodeParams
import app.network.params.CheckUserEditParams
import app.network.params.FeedbackParams
import app.network.params.MakeInvitationOrderParams
import app.network.params.OrderInvitationParams
import app.network.params.OrderReviewParams
import app.network.params.PhoneParams
import app.network.params.ProductIdParams
import app.network.params.ProductLikeParams
import app.network.params.PromoCodeParams
import app.network.params.PushTokenParams
import app.network.params.RegisterOrderParams
import app.network.params.SendInvitationsParams
import app.network.params.SynchronizeContactsParams
import app.flow.prefs.SessionPrefs
import app.dialog.ResponseErrorInterceptor
import d.f.d.f0.a
import d.f.d.f0.c_2
import f.b.k_2
import o.a0
import o.i0.f_2
import o.i0.l_2
import o.i0.n_2
import o.i0.o_2
import o.i0.p_2
import o.i0.q
import o.i0.s
import o.i0.t
import o.i0.u
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale
import java.util.Objects

/**
 * REST API
 */
interface ApiService {

    //region Authorization
    @o_2("auth/send-code")
    fun sendCode(@o.i0.a body: PhoneParams): k_2<BaseResponse<*>>

    /**
     * Shares its path with checkCode but sends no body. The server tells the two calls apart only
     * by what the request carries.
     */
    @o_2("auth/check-code")
    fun getAuthToken(): k_2<BaseResponse<TokenRequest>>

    @o_2("auth/check-code")
    fun checkCode(@o.i0.a body: CheckCodeParams): k_2<BaseResponse<TokenRequest>>

    @o_2("auth/check-token")
    fun checkAuthToken(): k_2<BaseResponse<Boolean>>
    //endregion

    //region User profile
    @f_2("users/{userId}")
    fun getProfile(@s("userId") userId: Int): k_2<BaseResponse<Profile>>

    /**
     * Fields go in as a flat string map, so every value is sent as a string. Only the keys present
     * in the map are sent.
     */
    @n_2("users/{userId}")
    fun editProfile(
        @s("userId") userId: Int,
        @o.i0.a body: Map<String, String>
    ): k_2<BaseResponse<Profile>>

    @o.i0.b_2("users/{userId}/avatar")
    fun deleteUserAvatar(@s("userId") userId: Int): k_2<BaseResponse<Profile>>

    @p_2("users/{userId}/logout")
    fun logout(@s("userId") userId: Int): k_2<BaseResponse<*>>

    @o.i0.b_2("users/0/delete")
    fun deleteUserProfile(): k_2<BaseResponse<Boolean>>

    @o_2("analytics/get")
    fun logEvent(@o.i0.a body: Map<String, String>): k_2<BaseResponse<*>>

    @o_2("payment/braintree")
    fun confirmBraintreePayment(@o.i0.a body: Map<String, String>): k_2<BaseResponse<Any>>

    @o_2("payment/google-pay")
    fun paymentGooglePay(@o.i0.a body: Map<String, String>): k_2<BaseResponse<Any>>

    @p_2("users/{userId}/confirm-terms")
    fun acceptTerms(@s("userId") userId: Int): k_2<BaseResponse<*>>

    @o_2("push")
    fun sendPushToken(@o.i0.a body: PushTokenParams): k_2<BaseResponse<*>>

    /**
     * Paging is driven by the page number and the page size. The filter string is passed to the
     * server unchanged.
     */
    @f_2("orders")
    fun getOrders(
        @t("filter") filter: String,
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<OrderListItem>>>

    @f_2("orders/active")
    fun getActiveOrders(): k_2<BaseResponse<ActiveOrders>>

    @p_2("orders/{orderId}/repeat")
    fun repeatOrder(@s("orderId") orderId: String): k_2<BaseResponse<Boolean>>

    @p_2("orders/{orderId}/cancel")
    fun cancelOrder(@s("orderId") orderId: String): k_2<BaseResponse<Order>>

    @o_2("payment/{orderId}/register")
    fun registerPaymentBraintree(@s("orderId") orderId: String): k_2<BaseResponse<Any>>

    @o_2("payment/{orderId}/register-pre-auth")
    fun paymentPreAuth(
        @s("orderId") orderId: String,
        @o.i0.a body: Map<String, String>
    ): k_2<BaseResponse<PaymentPreAuthResponse>>

    @o_2("payment/get-bindings")
    fun getBindings(): k_2<BaseResponse<BindingResponse>>

    @o_2("payment/{bindingId}/unbind")
    fun removeBind(@s("bindingId") bindingId: String): k_2<BaseResponse<*>>
    //endregion

    //region Invites
    @f_2("invitations/history")
    fun invitationsHistory(
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<Any>>>

    @f_2("invitations/{invitationId}")
    fun invitationInfo(@s("invitationId") invitationId: String): k_2<BaseResponse<Any>>

    @o_2("invitations/{invitationId}/accept")
    fun acceptInvitation(@s("invitationId") invitationId: String): k_2<BaseResponse<Any>>

    @o_2("invitations/{invitationId}/reject")
    fun rejectInvitation(@s("invitationId") invitationId: String): k_2<BaseResponse<Any>>

    @o.i0.b_2("invitations/{invitationId}")
    fun cancelInvitation(@s("invitationId") invitationId: Int): k_2<BaseResponse<*>>
    //endregion

    //region Cart
    @f_2("cart")
    fun getCart(): k_2<BaseResponse<Cart>>

    /**
     * The delivery flag is sent with every cart change so that the server returns the cart for the
     * matching cart type.
     */
    @o.i0.b_2("cart")
    fun deleteAllProductsFromCart(@t("delivery") delivery: Int): k_2<BaseResponse<Cart>>

    @o_2("cart")
    fun addProductToCart(
        @o.i0.a body: ProductIdParams,
        @t("delivery") delivery: Int
    ): k_2<BaseResponse<Cart>>

    @o_2("cart")
    @o.i0.k_2()
    fun addProductToAnonimousCart(@o.i0.a body: ProductIdParams): k_2<a0<Cart>>

    /**
     * Differs from deleteProductFromCart only in leaving out cart_item_id. It is used when the
     * cart line id is not known.
     */
    @o.i0.b_2("cart/{productId}")
    fun deleteProductFromCartWithoutCartItemId(
        @s("productId") productId: Int,
        @t("setquantity") setQuantity: Int,
        @t("delivery") delivery: Int
    ): k_2<BaseResponse<Cart>>

    @o.i0.b_2("cart/{productId}")
    fun deleteProductFromCart(
        @s("productId") productId: Int,
        @t("setquantity") setQuantity: Int,
        @t("delivery") delivery: Int,
        @t("cart_item_id") cartItemId: Int
    ): k_2<BaseResponse<Cart>>

    @o_2("cart/promo/apply")
    fun activatePromoCode(@o.i0.a body: PromoCodeParams): k_2<BaseResponse<Cart>>

    /**
     * Promo codes and bonuses share one path and differ only in the body type.
     */
    @o_2("cart/promo/apply")
    fun activateBonus(@o.i0.a body: BonusParams): k_2<BaseResponse<Cart>>

    /**
     * The tip amount is part of the path, e.g. 50 becomes "cart/tips/50". A negative value would
     * put a minus sign into the path.
     */
    @o_2("cart/tips/{amount}")
    fun updateTipsForCart(@s("amount") amount: Int): k_2<BaseResponse<Cart>>

    @f_2("cart/type")
    fun changeCartType(@t("cart_type") cartType: Int): k_2<BaseResponse<Int>>
    //endregion

    //region Reference
    @f_2("config")
    fun loadConfig(
        @t("version") version: String
    ): k_2<BaseResponse<WhiteLabelConfig>>

    @f_2("update")
    fun checkForUpdates(
        @t("system") system: String,
        @t("version") version: String,
    ): k_2<BaseResponse<Any>>

    @l_2
    @o_2("upload")
    fun imageUpload(
        @q part: MultipartBody.Part
    ): k_2<BaseResponse<Any>>

    @f_2("customer-agreement")
    fun getCustomerAgreement(): k_2<BaseResponse<TermsDocument>>

    @f_2("personal-data-processing-consent")
    fun getPersonaldataProcessingConsent(): k_2<BaseResponse<TermsDocument>>

    @f_2("kitchens")
    fun getKitchens(): k_2<BaseResponse<List<KitchenType>>>

    @f_2("cities")
    fun getCities(): k_2<BaseResponse<List<City>>>

    /**
     * The response type here is not wrapped in BaseResponse, so this endpoint is parsed with a
     * different top-level shape from the rest.
     */
    @f_2("cities/location")
    fun getCityByLocation(
        @t("lat") lat: Double,
        @t("long") long: Double
    ): k_2<CityResponse>

    @f_2("tags")
    fun getTags(): k_2<BaseResponse<List<SearchTagModel>>>

    @f_2("delivery")
    fun getAddressesForRestInOrdering(
        @t("restaurant_id") restId: Int
    ): k_2<BaseResponse<List<UserAddress>>>

    @o_2("delivery/save")
    fun saveOrderingData(
        @o.i0.a fields: Map<String, String>
    ): k_2<BaseResponse<Boolean>>

    @f_2("delivery/change")
    fun resetOrderForDelivery(
        @t("delivery_id") deliveryId: Int
    ): k_2<BaseResponse<Boolean>>

    @f_2("address")
    fun getCoordinatesByLocation(
        @t("city") city: String,
        @t("address") address: String
    ): k_2<BaseResponse<Any>>

    @f_2("address/geocode")
    fun getAddressesFromServer(
        @t("lat") lat: Float,
        @t("long") lon: Float
    ): k_2<BaseResponse<Any>>

    @o_2("delivery/add")
    fun addAddress(@o.i0.a fields: AddAddressParams): k_2<BaseResponse<Boolean>>

    @o_2("delivery/delete")
    fun deleteAddress(@o.i0.a fields: DeleteAddressParams): k_2<BaseResponse<Boolean>>

    /**
     * The raw string is the whole request body.
     */
    @o_2("save-search")
    fun saveSearch(@o.i0.a word: String): k_2<BaseResponse<*>>

    /**
     * Query maps are sent as given, with one query parameter per entry.
     */
    @f_2("products/liked")
    fun getLikedProducts(
        @u query: Map<String, String>,
    ): k_2<BaseResponse<List<LikedProduct>>>

    @f_2("products/allliked")
    fun getLikedProductsAll(
        @u query: Map<String, String>,
    ): k_2<BaseResponse<List<LikedProduct>>>

    @f_2("bonus")
    fun getBonuses(
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<BonusItem>>>

    /**
     * The "link_id" parameter carries the shared link id, even though the parameter is named
     * productId.
     */
    @f_2("products")
    fun getSharedProducts(
        @t("restaurant_id") restaurantId: Int,
        @t("link_id") productId: String
    ): k_2<BaseResponse<List<LikedProduct>>>

    @f_2("products/{productId}")
    fun getProductInfo(
        @s("productId") productId: Int
    ): k_2<BaseResponse<LikedProduct>>

    @f_2("products")
    fun getProducts(
        @t("restaurant_id") restaurantId: Int,
        @t("category_id") categoryId: Int,
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<LikedProduct>>>
    //endregion

    //region Search in App
    @f_2("restaurants/search")
    fun searchInApp(
        @t("q") searchWord: String,
        @t("lat") lat: Float,
        @t("long") lon: Float
    ): k_2<BaseResponse<List<SearchResult>>>

    @f_2("restaurants/{restaurantId}/categories")
    fun searchCategories(
        @s("restaurantId") restId: Int,
        @t("q") searchWord: String
    ): k_2<BaseResponse<List<Category>>>

    @f_2("products")
    fun searchInCategory(
        @t("restaurant_id") restId: Int,
        @t("category_id") categoryId: Int,
        @t("q") searchWord: String,
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<LikedProduct>>>

    @f_2("products")
    fun searchWithoutCategory(
        @t("restaurant_id") restId: Int,
        @t("q") searchWord: String,
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<LikedProduct>>>
    //endregion

    //region Restaurants
    @o_2("banner/token")
    fun getBannerToken(): k_2<BaseResponse<Any>>

    @f_2("restaurants/{id}")
    fun getRestaurantInfo(@s("id") restId: Int): k_2<BaseResponse<RestaurantInfo>>

    @o_2("restaurants/{id}/check")
    fun bookTable(
        @s("id") restId: Int,
        @o.i0.a params: BookTableParams
    ): k_2<BaseResponse<BookingInfo>>

    @f_2("restaurants/{id}/check")
    fun getBookingInfo(@s("id") restId: Int): k_2<BaseResponse<BookingInfo>>

    @f_2("restaurants/{id}/categories")
    fun getRestaurantCategories(@s("id") restId: Int): k_2<BaseResponse<List<Category>>>

    @f_2("restaurants")
    fun getRestaurants(
        @u query: Map<String, String>
    ): k_2<BaseResponse<List<RestaurantShort>>>

    @f_2("restaurants/count")
    fun getRestaurantsCount(
        @u query: Map<String, String>
    ): k_2<BaseResponse<Any>>

    @f_2("restaurants/liked")
    fun getRestaurantsWithLikedProduct(
        @u query: Map<String, String>
    ): k_2<BaseResponse<List<RestaurantShort>>>
    //endregion

    //region Feed
    @f_2("news")
    fun getNews(): k_2<BaseResponse<List<News>>>

    /**
     * An overload of getNews that filters by news_id. Both overloads use the same path.
     */
    @f_2("news")
    fun getNews(
        @t("news_id") id: String
    ): k_2<BaseResponse<List<News>>>

    @f_2("banner")
    fun getBanner(): k_2<BaseResponse<Any>>

    @f_2("news/promo")
    fun getPagingPromo(
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<News>>>

    @f_2("news/favorite")
    fun getBannerPromo(): k_2<BaseResponse<News>>

    @f_2("article")
    fun getArticle(
        @t("id") id: String
    ): k_2<BaseResponse<News>>

    @f_2("news")
    fun getPagingNews(
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<News>>>
    //endregion

    //region Orders
    @o_2("orders")
    fun createOrder(@o.i0.a params: Map<String, String>): k_2<BaseResponse<Order>>

    @f_2("orders/{id}")
    fun getOrderInfo(@s("id") id: String): k_2<BaseResponse<Order>>

    @f_2("orders/history")
    fun getOrdersHistory(
        @t("per-page") perPage: Int,
        @t("page") page: Int
    ): k_2<BaseResponse<List<OrderListItem>>>

    @o_2("orders/{orderId}/invitations")
    fun sendInvitations(
        @s("orderId") orderId: String,
        @o.i0.a body: SendInvitationsParams
    ): k_2<BaseResponse<*>>

    @o_2("orders/{orderId}/review")
    fun sendReview(
        @s("orderId") orderId: String,
        @o.i0.a params: FeedbackParams
    ): k_2<BaseResponse<ReviewResponse>>

    @o_2("orders/{orderId}/review")
    fun makeReview(
        @s("orderId") orderId: String,
        @o.i0.a params: OrderReviewParams
    ): k_2<BaseResponse<ReviewResponse>>

    @o_2("orders/{orderId}/invitation")
    fun makeInvitationOrder(
        @s("orderId") orderId: String,
        @o.i0.a params: MakeInvitationOrderParams
    ): k_2<BaseResponse<Order>>

    @o_2("orders/{orderId}/invitation")
    fun orderInvitation(
        @s("orderId") orderId: String,
        @o.i0.a params: OrderInvitationParams
    ): k_2<BaseResponse<Order>>

    @o_2("orders/{orderId}/register")
    fun registerOrder(
        @s("orderId") orderId: String,
        @o.i0.a params: RegisterOrderParams
    ): k_2<BaseResponse<*>>

    /**
     * These two paths begin with "order/", unlike the "orders/" paths above.
     */
    @o_2("order/{orderId}/paycard")
    fun paymentCourier(@s("orderId") orderId: String): k_2<BaseResponse<Order>>

    @o_2("order/{orderId}/paycash")
    fun paymentCash(@s("orderId") orderId: String): k_2<BaseResponse<Order>>
    //endregion

    //region Share
    @o_2("short-link/send-invitation")
    fun sendInvitationForFriends(@o.i0.a body: SendInvitationsParams): k_2<BaseResponse<*>>

    /**
     * The target is spliced into the path, e.g. target "whatsapp" becomes
     * "short-link/share-whatsapp". The three share methods differ only in the body they send.
     */
    @o_2("short-link/share-{target}")
    fun shareInvitation(
        @s("target") target: String,
        @o.i0.a params: ShareParams
    ): k_2<BaseResponse<GeneratedShareLink>>

    @o_2("short-link/share-{target}")
    fun shareContent(
        @s("target") target: String,
        @o.i0.a params: ShareParams
    ): k_2<BaseResponse<GeneratedShareLink>>

    @o_2("short-link/share-{target}")
    fun shareContentPromocode(
        @s("target") target: String,
        @o.i0.a params: SharePromocodeParams
    ): k_2<BaseResponse<GeneratedShareLink>>
    //endregion

    //region Synhronize Contacts
    @o_2("contacts")
    fun synhronizeContacts(@o.i0.a params: SynchronizeContactsParams): k_2<BaseResponse<List<Any>>>

    @f_2("promo-terms")
    fun getPromoTerms(): k_2<BaseResponse<TermsDocument>>
    //endregion

    //region Like
    @o_2("products/{productId}/like")
    fun likeProduct(
        @s("productId") productId: Int,
        @o.i0.a body: ProductLikeParams
    ): k_2<BaseResponse<LikeResponse>>

    /**
     * The path variable comes from the parameter named productId, but here it holds the restaurant
     * id.
     */
    @o_2("restaurants/{restaurantId}/like")
    fun likeRestaurant(
        @s("restaurantId") productId: Int,
        @o.i0.a params: Map<String, String>
    ): k_2<BaseResponse<LikeRestaurant>>
    //endregion

    //region User Feedback
    @o_2("users/{userId}/confirm")
    fun checkUserEditCode(
        @s("userId") userId: String,
        @o.i0.a params: CheckUserEditParams
    ): k_2<BaseResponse<*>>
    //endregion

    companion object {

        /**
         * создать сервис для работы с REST API
         * добавляет интерсепторы на добавление хедеров аутентификации, версии АПИ, версии приложения
         * см. [ApiService]
         */
        @Suppress("SpellCheckingInspection")
        fun createApiService(
            context: Context,
            preferences: SessionPrefs,
            unauthorizedInterceptor: UnauthorizedInterceptor
        ): ApiService {

            val gson = d.f.d.l_2()
                .apply {
                    g = true
                    b(LocalTime::class.java, LocalTimeAdapter())
                    b(DateTime::class.java, DateTimeAdapter())
                }
                .a()

            val client = OkHttpClient.Builder().run {

                // Reads the token from preferences on every request, so a token saved after login
                // applies to the next call without rebuilding the client. With an empty token the
                // request passes through unchanged.
                val authInterceptor = Interceptor {
                    val original = it.request()
                    val token = preferences.token
                    val modified = original.newBuilder()
                        .apply {
                            // All three changes depend on the same check. Requests sent before
                            // login carry neither the JSON content type nor the auth header.
                            if (token.isNotEmpty()) header("Content-Type", "application/json")
                            if (token.isNotEmpty()) header("Auth-Token", token)
                            // Re-applies the original method and body, so the rebuilt request
                            // keeps the same verb and payload.
                            if (token.isNotEmpty()) method(original.method, original.body)
                        }
                        .build()
                    it.proceed(modified)
                }

                // Sends language and country joined by a hyphen, e.g. "ru-RU" or "en-US". If the
                // default locale has no country, the value ends with a bare hyphen, e.g. "ru-".
                val languageInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    builder.header("Accept-Language", "${Locale.getDefault().language}-${Locale.getDefault().country}")
                    chain.proceed(builder.build())
                }

                // The API version is sent on every request. Changing this string changes which
                // server contract every endpoint in this interface is read against.
                val apiVersionInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    builder.header("apiVersion", "0002")
                    chain.proceed(builder.build())
                }

                val systemInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    builder.header("system", "android")
                    chain.proceed(builder.build())
                }

                // Carries the anonymous cart id so a cart built before login is still identified.
                // The header is left out while the stored id is empty.
                val cartInterceptor = Interceptor {
                    val original = it.request()
                    val anonymousCartId = preferences.anonymousCart
                    val modified = original.newBuilder().apply {
                        if (anonymousCartId.isNotEmpty()) header("Cart", anonymousCartId)
                    }
                        .build()
                    it.proceed(modified)
                }

                // The banner token is stored in preferences and sent back on every later request
                // once it is non-empty.
                val bannerInterceptor = Interceptor {
                    val original = it.request()
                    val bannerToken = preferences.bannerToken
                    val modified = original.newBuilder()
                        .apply {
                            if (bannerToken.isNotEmpty()) header("banner", bannerToken)
                        }
                        .build()
                    it.proceed(modified)
                }

                val companyIdInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    if ("release" == "release" || "release" == "beta") {
                        builder.header("companyId", "473")
                    } else {
                        builder.header("companyId", preferences.companyId)
                    }
                    chain.proceed(builder.build())
                }

                // The push token goes out as a header on every request once it is known, besides
                // the explicit call to the push endpoint.
                val pushTokenInterceptor = Interceptor {
                    val original = it.request()
                    val pushToken = preferences.pushToken
                    val modified = original.newBuilder()
                        .apply {
                            if (pushToken.isNotEmpty()) header("Push-Token", pushToken)
                        }
                        .build()
                    it.proceed(modified)
                }

                // The app version is fixed in this string. It has to be raised along with the app
                // version, or the server sees the old one.
                val versionNameInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    builder.header("Version-Name", "3.0.2")
                    chain.proceed(builder.build())
                }

                // The check runs only once, when the client is built. A host name saved later is
                // not picked up until this service is created again. Because this interceptor is
                // added before all the others, it runs first. Each request still reads the current
                // value.
                if (preferences.getHostName().isNotEmpty()) {
                    addInterceptor(Interceptor { chain ->
                        val builder = chain.request().newBuilder()
                        builder.header("Host", preferences.getHostName())
                        chain.proceed(builder.build())
                    })
                }

                val errorInterceptor = ResponseErrorInterceptor(preferences)

                // добавлениe перехватчиков в клиент
                addInterceptor(d.c.a.a.a(context))
                // Application interceptors run in the order they are added, and each one sees the
                // request as the earlier ones left it. The header set here is therefore in place
                // before the unauthorized handler runs.
                addInterceptor(authInterceptor)
                addInterceptor(unauthorizedInterceptor)
                addInterceptor(languageInterceptor)
                addInterceptor(apiVersionInterceptor)
                addInterceptor(systemInterceptor)
                addInterceptor(cartInterceptor)
                addInterceptor(bannerInterceptor)
                addInterceptor(companyIdInterceptor)
                addInterceptor(pushTokenInterceptor)
                addInterceptor(versionNameInterceptor)
                // Added last, so it is the innermost interceptor. It sees the response first,
                // before the interceptors added earlier get it on the way back out.
                addInterceptor(errorInterceptor)

                // готовый клиент
                build()
            }

            val retrofit = o.b0.b_2()
                .apply {
                    // The base address comes from preferences and is read only here. Switching
                    // endpoints means creating this service again. Relative paths in this
                    // interface resolve against it, so a base URL without a trailing slash would
                    // drop its last path segment.
                    a(preferences.apiEndpoint)
                    Objects.requireNonNull(client, "client == null")
                    b = client
                    d.add(o.h0.a.a(gson))
                    e.add(ApiCallAdapterFactory(null))
                }
                .b()

            return retrofit.b(ApiService::class.java)
        }

        // Reads and writes times as "HH:mm", e.g. "09:30". Seconds are not part of the format, so
        // 09:30:45 is written as "09:30".
        internal class LocalTimeAdapter : d.f.d.a0<LocalTime?>() {
            override fun read(`in`: a?): LocalTime {
                // A JSON null is consumed and then rejected, so a null time fails the whole parse
                // instead of becoming a null field.
                if (`in`?.O() == d.f.d.f0.b_2.NULL) {
                    `in`.G()
                    throw NullPointerException("Null time")
                }
                val date = `in`?.L()

                return try {
                    val format = DateTimeFormat.forPattern("HH:mm")
                    // Text that does not match "HH:mm" makes Joda throw while parsing, and that
                    // error ends the whole response parse.
                    format.parseLocalTime(date)
                } catch (e: NumberFormatException) {
                    throw e
                }
            }

            override fun write(out: c_2?, value: LocalTime?) {
                // A null value is passed through as null instead of a formatted string.
                out?.D(value?.toString("HH:mm"))
            }
        }

        // Reads and writes timestamps as "yyyy-MM-dd'T'HH:mm:ssZ". The zone is a numeric offset
        // with no colon, e.g. "+0300". Fractional seconds are not accepted.
        internal class DateTimeAdapter : d.f.d.a0<DateTime?>() {
            override fun read(`in`: a?): DateTime {
                // As with times, a JSON null date aborts parsing instead of producing a null
                // value.
                if (`in`?.O() == d.f.d.f0.b_2.NULL) {
                    `in`.G()
                    throw NullPointerException("Null date")
                }
                val date = `in`?.L()

                return try {
                    val format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    format.parseDateTime(date)

                } catch (e: NumberFormatException) {
                    throw e
                }
            }

            override fun write(out: c_2?, value: DateTime?) {
                // Output uses the zone stored in the value. Two instants that are equal can
                // therefore be written with different offsets.
                out?.D(value?.toString("yyyy-MM-dd'T'HH:mm:ssZ"))
            }
        }
    }

}
