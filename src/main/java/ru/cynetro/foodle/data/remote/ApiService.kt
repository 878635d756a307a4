/*
 * Declares the backend REST API as a Retrofit interface whose calls all return RxJava Singles,
 * plus a companion factory that builds its implementation. createApiService sets up Gson with
 * Joda-Time adapters and builds an OkHttpClient whose interceptors add headers to each outgoing
 * request. It then binds both to a Retrofit instance rooted at preferences.apiEndpoint. Most
 * header values, such as the token, cart id, banner token and push token, are read from
 * SessionPrefs inside the interceptors on every request, so changes take effect on the next call
 * without rebuilding the service. The base URL, and whether a Host override is installed at all,
 * are fixed when the service is created.
 */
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
import app.model.Category
import app.model.City
import app.model.CityResponse
import app.model.DeleteAddressParams
import app.model.GeneratedShareLink
import app.model.KitchenType
import app.model.LikeRestaurant
import app.model.LikeResponse
import app.model.LikedProduct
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
import app.model.TermsDocument
import app.model.TokenRequest
import app.model.UserAddress
import app.model.WhiteLabelConfig
import app.remote.error.RxErrorHandlingCallAdapterFactory
import app.network.params.AddAddressParams
import app.network.params.BookingParams as BookTableParams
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
import app.network.params.SynhronizeContactsParams
import app.flow.prefs.SessionPrefs
import app.dialog.ResponseErrorInterceptor
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.reactivex.Single
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * REST API
 */
interface ApiService {

    //region Authorization
    @POST("auth/send-code")
    fun sendCode(@Body body: PhoneParams): Single<BaseResponse<Any>>

    /**
     * Uses the same auth/check-code path as checkCode but sends no request body, so the server
     * receives only what the client's interceptors put in the headers.
     */
    @POST("auth/check-code")
    fun getAuthToken(): Single<BaseResponse<TokenRequest>>

    /**
     * The code and phone data travel in CheckCodeParams, which the Gson converter serializes as
     * the JSON body; the reply wraps a TokenRequest.
     */
    @POST("auth/check-code")
    fun checkCode(@Body body: CheckCodeParams): Single<BaseResponse<TokenRequest>>

    /**
     * Has no body or parameters; a stored token reaches the server only through the Auth-Token
     * header that authInterceptor adds when preferences.token is non-empty.
     */
    @POST("auth/check-token")
    fun checkAuthToken(): Single<BaseResponse<Boolean>>
    //endregion

    //region User profile
    @GET("users/{userId}")
    fun getProfile(@Path("userId") userId: Int): Single<BaseResponse<Profile>>

    /**
     * The map is sent as a flat JSON object of string values, so any field the server expects as a
     * number or nested object has to be passed here as a string.
     */
    @PATCH("users/{userId}")
    fun editProfile(
        @Path("userId") userId: Int,
        @Body body: Map<String, String>
    ): Single<BaseResponse<Profile>>

    @DELETE("users/{userId}/avatar")
    fun deleteUserAvatar(@Path("userId") userId: Int): Single<BaseResponse<Profile>>

    @PUT("users/{userId}/logout")
    fun logout(@Path("userId") userId: Int): Single<BaseResponse<Any>>

    /**
     * Unlike the other user calls, the path holds the literal id 0 rather than a userId argument,
     * so nothing in the URL names the account; only the request headers carry user data.
     */
    @DELETE("users/0/delete")
    fun deleteUserProfile(): Single<BaseResponse<Boolean>>

    @POST("analytics/get")
    fun logEvent(@Body body: Map<String, String>): Single<BaseResponse<Any>>

    @POST("payment/braintree")
    fun confirmBraintreePayment(@Body body: Map<String, String>): Single<BaseResponse<Any>>

    @POST("payment/google-pay")
    fun paymentGooglePay(@Body body: Map<String, String>): Single<BaseResponse<Any>>

    @PUT("users/{userId}/confirm-terms")
    fun acceptTerms(@Path("userId") userId: Int): Single<BaseResponse<Any>>

    @POST("push")
    fun sendPushToken(@Body body: PushTokenParams): Single<BaseResponse<Any>>

    /**
     * Paging is handled by the server through per-page and page; filter is forwarded unchanged as
     * a query string.
     */
    @GET("orders")
    fun getOrders(
        @Query("filter") filter: String,
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<OrderListItem>>>

    @GET("orders/active")
    fun getActiveOrders(): Single<BaseResponse<ActiveOrders>>

    @PUT("orders/{orderId}/repeat")
    fun repeatOrder(@Path("orderId") orderId: String): Single<BaseResponse<Boolean>>

    @PUT("orders/{orderId}/cancel")
    fun cancelOrder(@Path("orderId") orderId: String): Single<BaseResponse<Order>>

    @POST("payment/{orderId}/register")
    fun registerPaymentBraintree(@Path("orderId") orderId: String): Single<BaseResponse<Any>>

    /**
     * The map becomes the JSON body, and orderId is substituted into the path segment, so one call
     * pre-authorizes one order.
     */
    @POST("payment/{orderId}/register-pre-auth")
    fun paymentPreAuth(
        @Path("orderId") orderId: String,
        @Body body: Map<String, String>
    ): Single<BaseResponse<PaymentPreAuthResponse>>

    @POST("payment/get-bindings")
    fun getBindings(): Single<BaseResponse<BindingResponse>>

    /**
     * bindingId is a string placed in the path, so it is URL-encoded by Retrofit before sending.
     */
    @POST("payment/{bindingId}/unbind")
    fun removeBind(@Path("bindingId") bindingId: String): Single<BaseResponse<Any>>
    //endregion

    //region Invites
    @GET("invitations/history")
    fun invitationsHistory(
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<Any>>>

    @GET("invitations/{invitationId}")
    fun invitationInfo(@Path("invitationId") invitationId: String): Single<BaseResponse<Any>>

    @POST("invitations/{invitationId}/accept")
    fun acceptInvitation(@Path("invitationId") invitationId: String): Single<BaseResponse<Any>>

    @POST("invitations/{invitationId}/reject")
    fun rejectInvitation(@Path("invitationId") invitationId: String): Single<BaseResponse<Any>>

    @DELETE("invitations/{invitationId}")
    fun cancelInvitation(@Path("invitationId") invitationId: Int): Single<BaseResponse<Any>>
    //endregion

    //region Cart
    @GET("cart")
    fun getCart(): Single<BaseResponse<Cart>>

    /**
     * delivery is sent as an integer query parameter, as in the other cart mutations.
     */
    @DELETE("cart")
    fun deleteAllProductsFromCart(@Query("delivery") delivery: Int): Single<BaseResponse<Cart>>

    @POST("cart")
    fun addProductToCart(
        @Body body: ProductIdParams,
        @Query("delivery") delivery: Int
    ): Single<BaseResponse<Cart>>

    /**
     * Posts to the same cart path as addProductToCart but without the delivery parameter. It
     * returns a raw Retrofit Response instead of BaseResponse, so the caller sees the HTTP status
     * and headers and must unwrap the body itself.
     */
    @POST("cart")
    fun addProductToAnonimousCart(@Body body: ProductIdParams): Single<Response<Cart>>

    /**
     * Both this call and deleteProductFromCart send DELETE to cart/{productId}; this one omits
     * cart_item_id, and setquantity is forwarded as given.
     */
    @DELETE("cart/{productId}")
    fun deleteProductFromCartWithoutCartItemId(
        @Path("productId") productId: Int,
        @Query("setquantity") setQuantity: Int,
        @Query("delivery") delivery: Int
    ): Single<BaseResponse<Cart>>

    /**
     * Adds cart_item_id to the same DELETE so the server can tell apart entries that share one
     * productId.
     */
    @DELETE("cart/{productId}")
    fun deleteProductFromCart(
        @Path("productId") productId: Int,
        @Query("setquantity") setQuantity: Int,
        @Query("delivery") delivery: Int,
        @Query("cart_item_id") cartItemId: Int
    ): Single<BaseResponse<Cart>>

    /**
     * activatePromoCode and activateBonus share cart/promo/apply and differ only in the body
     * object the Gson converter serializes.
     */
    @POST("cart/promo/apply")
    fun activatePromoCode(@Body body: PromoCodeParams): Single<BaseResponse<Cart>>

    @POST("cart/promo/apply")
    fun activateBonus(@Body body: BonusParams): Single<BaseResponse<Cart>>

    /**
     * The tip amount is an integer placed in the path, not the body, e.g. 50 becomes cart/tips/50.
     */
    @POST("cart/tips/{amount}")
    fun updateTipsForCart(@Path("amount") amount: Int): Single<BaseResponse<Cart>>

    /**
     * Although this GET changes state by name, it only passes cart_type as a query parameter and
     * returns an Int in the wrapper.
     */
    @GET("cart/type")
    fun changeCartType(@Query("cart_type") cartType: Int): Single<BaseResponse<Int>>
    //endregion

    //region Reference
    @GET("config")
    fun loadConfig(
        @Query("version") version: String
    ): Single<BaseResponse<WhiteLabelConfig>>

    @GET("update")
    fun checkForUpdates(
        @Query("system") system: String,
        @Query("version") version: String,
    ): Single<BaseResponse<Any>>

    @Multipart
    @POST("upload")
    fun imageUpload(
        @Part part: MultipartBody.Part
    ): Single<BaseResponse<Any>>

    @GET("customer-agreement")
    fun getCustomerAgreement(): Single<BaseResponse<TermsDocument>>

    @GET("personal-data-processing-consent")
    fun getPersonaldataProcessingConsent(): Single<BaseResponse<TermsDocument>>

    @GET("kitchens")
    fun getKitchens(): Single<BaseResponse<List<KitchenType>>>

    @GET("cities")
    fun getCities(): Single<BaseResponse<List<City>>>

    /**
     * Returns CityResponse directly rather than inside BaseResponse; coordinates are Doubles here,
     * while getAddressesFromServer and searchInApp take Floats.
     */
    @GET("cities/location")
    fun getCityByLocation(
        @Query("lat") lat: Double,
        @Query("long") long: Double
    ): Single<CityResponse>

    @GET("tags")
    fun getTags(): Single<BaseResponse<List<SearchTagModel>>>

    @GET("delivery")
    fun getAddressesForRestInOrdering(
        @Query("restaurant_id") restId: Int
    ): Single<BaseResponse<List<UserAddress>>>

    /**
     * Each map entry becomes a string field of the JSON body.
     */
    @POST("delivery/save")
    fun saveOrderingData(
        @Body fields: Map<String, String>
    ): Single<BaseResponse<Boolean>>

    @GET("delivery/change")
    fun resetOrderForDelivery(
        @Query("delivery_id") deliveryId: Int
    ): Single<BaseResponse<Boolean>>

    @GET("address")
    fun getCoordinatesByLocation(
        @Query("city") city: String,
        @Query("address") address: String
    ): Single<BaseResponse<Any>>

    @GET("address/geocode")
    fun getAddressesFromServer(
        @Query("lat") lat: Float,
        @Query("long") lon: Float
    ): Single<BaseResponse<Any>>

    @POST("delivery/add")
    fun addAddress(@Body fields: AddAddressParams): Single<BaseResponse<Boolean>>

    @POST("delivery/delete")
    fun deleteAddress(@Body fields: DeleteAddressParams): Single<BaseResponse<Boolean>>

    /**
     * With the Gson converter a String body is written as a JSON string literal, quotes included,
     * not as raw text.
     */
    @POST("save-search")
    fun saveSearch(@Body word: String): Single<BaseResponse<Any>>

    /**
     * Every map entry is appended as its own query parameter, so the caller decides which filters
     * are sent.
     */
    @GET("products/liked")
    fun getLikedProducts(
        @QueryMap query: Map<String, String>,
    ): Single<BaseResponse<List<LikedProduct>>>

    @GET("products/allliked")
    fun getLikedProductsAll(
        @QueryMap query: Map<String, String>,
    ): Single<BaseResponse<List<LikedProduct>>>

    @GET("bonus")
    fun getBonuses(
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<BonusItem>>>

    /**
     * The value passed as productId goes out under the query name link_id.
     */
    @GET("products")
    fun getSharedProducts(
        @Query("restaurant_id") restaurantId: Int,
        @Query("link_id") productId: String
    ): Single<BaseResponse<List<LikedProduct>>>

    @GET("products/{productId}")
    fun getProductInfo(
        @Path("productId") productId: Int
    ): Single<BaseResponse<LikedProduct>>

    /**
     * getProducts, getSharedProducts, searchInCategory and searchWithoutCategory all use GET
     * products and differ only in which query parameters they add.
     */
    @GET("products")
    fun getProducts(
        @Query("restaurant_id") restaurantId: Int,
        @Query("category_id") categoryId: Int,
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<LikedProduct>>>
    //endregion

    //region Search in App
    @GET("restaurants/search")
    fun searchInApp(
        @Query("q") searchWord: String,
        @Query("lat") lat: Float,
        @Query("long") lon: Float
    ): Single<BaseResponse<List<SearchResult>>>

    @GET("restaurants/{restaurantId}/categories")
    fun searchCategories(
        @Path("restaurantId") restId: Int,
        @Query("q") searchWord: String
    ): Single<BaseResponse<List<Category>>>

    @GET("products")
    fun searchInCategory(
        @Query("restaurant_id") restId: Int,
        @Query("category_id") categoryId: Int,
        @Query("q") searchWord: String,
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<LikedProduct>>>

    @GET("products")
    fun searchWithoutCategory(
        @Query("restaurant_id") restId: Int,
        @Query("q") searchWord: String,
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<LikedProduct>>>
    //endregion

    //region Restaurants
    @POST("banner/token")
    fun getBannerToken(): Single<BaseResponse<Any>>

    @GET("restaurants/{id}")
    fun getRestaurantInfo(@Path("id") restId: Int): Single<BaseResponse<RestaurantInfo>>

    /**
     * Shares restaurants/{id}/check with getBookingInfo; POST with BookTableParams creates the
     * booking, while the GET only reads it.
     */
    @POST("restaurants/{id}/check")
    fun bookTable(
        @Path("id") restId: Int,
        @Body params: BookTableParams
    ): Single<BaseResponse<BookingInfo>>

    @GET("restaurants/{id}/check")
    fun getBookingInfo(@Path("id") restId: Int): Single<BaseResponse<BookingInfo>>

    @GET("restaurants/{id}/categories")
    fun getRestaurantCategories(@Path("id") restId: Int): Single<BaseResponse<List<Category>>>

    /**
     * The caller supplies the complete filter set as a map, and each pair is added as a query
     * parameter.
     */
    @GET("restaurants")
    fun getRestaurants(
        @QueryMap query: Map<String, String>
    ): Single<BaseResponse<List<RestaurantShort>>>

    @GET("restaurants/count")
    fun getRestaurantsCount(
        @QueryMap query: Map<String, String>
    ): Single<BaseResponse<Any>>

    @GET("restaurants/liked")
    fun getRestaurantsWithLikedProduct(
        @QueryMap query: Map<String, String>
    ): Single<BaseResponse<List<RestaurantShort>>>
    //endregion

    //region Feed
    @GET("news")
    fun getNews(): Single<BaseResponse<List<News>>>

    /**
     * Overloads getNews on the same path with a news_id filter; Retrofit reads each method's own
     * annotations, so the overload is handled like any other call.
     */
    @GET("news")
    fun getNews(
        @Query("news_id") id: String
    ): Single<BaseResponse<List<News>>>

    @GET("banner")
    fun getBanner(): Single<BaseResponse<Any>>

    @GET("news/promo")
    fun getPagingPromo(
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<News>>>

    @GET("news/favorite")
    fun getBannerPromo(): Single<BaseResponse<News>>

    @GET("article")
    fun getArticle(
        @Query("id") id: String
    ): Single<BaseResponse<News>>

    /**
     * Same news path as both getNews calls, but with paging parameters instead of news_id.
     */
    @GET("news")
    fun getPagingNews(
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<News>>>
    //endregion

    //region Orders
    @POST("orders")
    fun createOrder(@Body params: Map<String, String>): Single<BaseResponse<Order>>

    @GET("orders/{id}")
    fun getOrderInfo(@Path("id") id: String): Single<BaseResponse<Order>>

    @GET("orders/history")
    fun getOrdersHistory(
        @Query("per-page") perPage: Int,
        @Query("page") page: Int
    ): Single<BaseResponse<List<OrderListItem>>>

    @POST("orders/{orderId}/invitations")
    fun sendInvitations(
        @Path("orderId") orderId: String,
        @Body body: SendInvitationsParams
    ): Single<BaseResponse<Any>>

    @POST("orders/{orderId}/review")
    fun sendReview(
        @Path("orderId") orderId: String,
        @Body params: FeedbackParams
    ): Single<BaseResponse<ReviewResponse>>

    /**
     * sendReview and makeReview post to the same path, with FeedbackParams and OrderReviewParams
     * as their bodies.
     */
    @POST("orders/{orderId}/review")
    fun makeReview(
        @Path("orderId") orderId: String,
        @Body params: OrderReviewParams
    ): Single<BaseResponse<ReviewResponse>>

    @POST("orders/{orderId}/invitation")
    fun makeInvitationOrder(
        @Path("orderId") orderId: String,
        @Body params: MakeInvitationOrderParams
    ): Single<BaseResponse<Order>>

    /**
     * makeInvitationOrder and orderInvitation also share one path and differ only in body type.
     */
    @POST("orders/{orderId}/invitation")
    fun orderInvitation(
        @Path("orderId") orderId: String,
        @Body params: OrderInvitationParams
    ): Single<BaseResponse<Order>>

    @POST("orders/{orderId}/register")
    fun registerOrder(
        @Path("orderId") orderId: String,
        @Body params: RegisterOrderParams
    ): Single<BaseResponse<Any>>

    @POST("order/{orderId}/paycard")
    fun paymentCourier(@Path("orderId") orderId: String): Single<BaseResponse<Order>>

    @POST("order/{orderId}/paycash")
    fun paymentCash(@Path("orderId") orderId: String): Single<BaseResponse<Order>>
    //endregion

    //region Share
    @POST("short-link/send-invitation")
    fun sendInvitationForFriends(@Body body: SendInvitationsParams): Single<BaseResponse<Any>>

    /**
     * The target string fills part of one path segment; for example, target abc yields
     * short-link/share-abc, and Retrofit URL-encodes the value.
     */
    @POST("short-link/share-{target}")
    fun shareInvitation(
        @Path("target") target: String,
        @Body params: ShareParams
    ): Single<BaseResponse<GeneratedShareLink>>

    @POST("short-link/share-{target}")
    fun shareContent(
        @Path("target") target: String,
        @Body params: ShareParams
    ): Single<BaseResponse<GeneratedShareLink>>

    @POST("short-link/share-{target}")
    fun shareContentPromocode(
        @Path("target") target: String,
        @Body params: SharePromocodeParams
    ): Single<BaseResponse<GeneratedShareLink>>
    //endregion

    //region Synhronize Contacts
    @POST("contacts")
    fun synhronizeContacts(@Body params: SynhronizeContactsParams): Single<BaseResponse<List<Any>>>

    @GET("promo-terms")
    fun getPromoTerms(): Single<BaseResponse<TermsDocument>>
    //endregion

    //region Like
    @POST("products/{productId}/like")
    fun likeProduct(
        @Path("productId") productId: Int,
        @Body body: ProductLikeParams
    ): Single<BaseResponse<LikeResponse>>

    /**
     * The restaurant id is passed through the parameter named productId and fills the restaurantId
     * path segment.
     */
    @POST("restaurants/{restaurantId}/like")
    fun likeRestaurant(
        @Path("restaurantId") productId: Int,
        @Body params: Map<String, String>
    ): Single<BaseResponse<LikeRestaurant>>
    //endregion

    //region User Feedback
    @POST("users/{userId}/confirm")
    fun checkUserEditCode(
        @Path("userId") userId: String,
        @Body params: CheckUserEditParams
    ): Single<BaseResponse<Any>>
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

            // serializeNulls makes null properties appear in request JSON as explicit nulls
            // instead of being omitted. The two adapters apply to every LocalTime and DateTime
            // field in request and response models.
            val gson = GsonBuilder()
                .apply {
                    serializeNulls()
                    registerTypeAdapter(LocalTime::class.java, LocalTimeAdapter())
                    registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
                }
                .create()

            // run executes on the builder, so the addInterceptor calls below configure it and the
            // final build() becomes client.
            val client = OkHttpClient.Builder().run {

                // Reads the token on each request. When it is empty the request passes through
                // unchanged; otherwise header() replaces any existing Content-Type and Auth-Token
                // values.
                val authInterceptor = Interceptor {
                    val original = it.request()
                    val token = preferences.token
                    val modified = original.newBuilder()
                        .apply {
                            if (token.isNotEmpty()) header("Content-Type", "application/json")
                            if (token.isNotEmpty()) header("Auth-Token", token)
                            // Rebuilds with the original verb and body, so adding headers leaves
                            // the request line and payload as they were.
                            if (token.isNotEmpty()) method(original.method, original.body)
                        }
                        .build()
                    it.proceed(modified)
                }

                // The value comes from the default Locale at request time, e.g. language ru and
                // country RU give ru-RU. A locale without a country gives a value ending in a
                // hyphen, such as en-.
                val languageInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    builder.header("Accept-Language", "${Locale.getDefault().language}-${Locale.getDefault().country}")
                    chain.proceed(builder.build())
                }

                // Sends a fixed API version string on every request.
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

                // Attaches the stored anonymous cart id as the Cart header only when one is saved,
                // so requests made without it carry no Cart header.
                val cartInterceptor = Interceptor {
                    val original = it.request()
                    val anonymousCartId = preferences.anonymousCart
                    val modified = original.newBuilder().apply {
                        if (anonymousCartId.isNotEmpty()) header("Cart", anonymousCartId)
                    }
                        .build()
                    it.proceed(modified)
                }

                // Adds the banner header only when preferences.bannerToken is non-empty; it is
                // read on each request like the other session values.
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

                // Sets the companyId header on every request through header(), which replaces any
                // earlier value.
                val companyIdInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    if ("release" == "release" || "release" == "beta") {
                        builder.header("companyId", "473")
                    } else {
                        builder.header("companyId", preferences.companyId)
                    }
                    chain.proceed(builder.build())
                }

                // Sends the push token only when one is stored, so requests before registration go
                // out without Push-Token.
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

                // Sends a fixed version name on every request.
                val versionNameInterceptor = Interceptor { chain ->
                    val builder = chain.request().newBuilder()
                    builder.header("Version-Name", "3.0.2")
                    chain.proceed(builder.build())
                }

                // The Host override is installed only if hostName is non-empty when the client is
                // built, and it is registered before the others. Once installed, it reads hostName
                // again on each request.
                if (preferences.hostName.isNotEmpty()) {
                    addInterceptor(Interceptor { chain ->
                        val builder = chain.request().newBuilder()
                        builder.header("Host", preferences.hostName)
                        chain.proceed(builder.build())
                    })
                }

                // Takes the same SessionPrefs as the other interceptors and is added last below.
                val errorInterceptor = ResponseErrorInterceptor(preferences)

                // добавлениe перехватчиков в клиент
                addInterceptor(ChuckerInterceptor(context))
                // OkHttp runs application interceptors in the order they are added, each receiving
                // the request built by those before it. Chucker, added first, is outermost: it
                // gets the request before the header interceptors change it and gets the response
                // only after all of them have run.
                addInterceptor(authInterceptor)
                // Comes right after authInterceptor, so the request it handles already carries
                // Auth-Token whenever a token is stored.
                addInterceptor(unauthorizedInterceptor)
                addInterceptor(languageInterceptor)
                addInterceptor(apiVersionInterceptor)
                addInterceptor(systemInterceptor)
                addInterceptor(cartInterceptor)
                addInterceptor(bannerInterceptor)
                addInterceptor(companyIdInterceptor)
                addInterceptor(pushTokenInterceptor)
                addInterceptor(versionNameInterceptor)
                // Added last, so it is the innermost application interceptor and gets the network
                // response before every other interceptor in this list.
                addInterceptor(errorInterceptor)

                // готовый клиент
                build()
            }

            // The base URL is read once from preferences.apiEndpoint. Retrofit requires it to end
            // with a slash so that relative paths such as auth/send-code are appended after it,
            // and rejects it otherwise.
            val retrofit = Retrofit.Builder()
                .apply {
                    baseUrl(preferences.apiEndpoint)
                    client(client)
                    addConverterFactory(GsonConverterFactory.create(gson))
                    // As the only call adapter factory, it is the one Retrofit asks to produce
                    // each Single return type declared above.
                    addCallAdapterFactory(RxErrorHandlingCallAdapterFactory(null))
                }
                .build()

            // create returns a dynamic proxy; by default Retrofit checks each method's annotations
            // the first time that method is called, not here.
            return retrofit.create(ApiService::class.java)
        }

        // Maps LocalTime to and from HH:mm strings, e.g. "09:30" reads as 09:30. Writing drops
        // seconds, so 09:30:45 is written as "09:30".
        internal class LocalTimeAdapter : TypeAdapter<LocalTime?>() {
            override fun read(`in`: JsonReader?): LocalTime {
                // A JSON null is consumed and then turned into a NullPointerException, so a null
                // time fails the whole parse instead of yielding a null field.
                if (`in`?.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                    throw NullPointerException("Null time")
                }
                val date = `in`?.nextString()

                return try {
                    // Joda throws IllegalArgumentException for text that does not match HH:mm,
                    // such as "9.30", and that error propagates to Gson.
                    val format = DateTimeFormat.forPattern("HH:mm")
                    format.parseLocalTime(date)
                } catch (e: NumberFormatException) {
                    throw e
                }
            }

            override fun write(out: JsonWriter?, value: LocalTime?) {
                // A null value passes a null string to JsonWriter.value, which writes JSON null.
                out?.value(value?.toString("HH:mm"))
            }
        }

        // Maps DateTime to and from a pattern with a numeric offset and no fractional seconds; on
        // output the offset is written without a colon, e.g. +0300.
        internal class DateTimeAdapter : TypeAdapter<DateTime?>() {
            override fun read(`in`: JsonReader?): DateTime {
                // As with LocalTime, a JSON null is consumed and then becomes a
                // NullPointerException rather than a null DateTime.
                if (`in`?.peek() == JsonToken.NULL) {
                    `in`.nextNull()
                    throw NullPointerException("Null date")
                }
                val date = `in`?.nextString()

                return try {
                    val format = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    // Joda uses the parsed offset to fix the instant, but unless offset parsing is
                    // enabled the returned DateTime is in the default time zone, not the offset
                    // from the text.
                    format.parseDateTime(date)

                } catch (e: NumberFormatException) {
                    throw e
                }
            }

            override fun write(out: JsonWriter?, value: DateTime?) {
                // Formats in the value's own zone, so two DateTimes for the same instant but
                // different zones produce different strings.
                out?.value(value?.toString("yyyy-MM-dd'T'HH:mm:ssZ"))
            }
        }
    }

}
