package app.flow.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * All keys live in one private preferences file, so key strings must stay unique within it.
 */
class AppPrefs(context: Context) : SessionPrefs {

    /**
     * Renaming this file name makes previously stored values unreadable.
     */
    val prefsFileName = "ru.cynetro.foodle.sharedPreferences_v2"

    val apiEndpointKey = "choosedApiEndpoint"

    val hostNameKey = "hostName"

    val companyIdKey = "companyId"

    val tokenKey = "token"

    val firstLaunchKey = "is_first_launch"

    val panelTokenKey = "panel_token"

    val latitudeKey = "lat"

    val longitudeKey = "lng"

    val introShownKey = "is_intro_shown"

    val tipsKey = "tips"

    val tipsDefaultKey = "tips.default"

    val tipsMaxKey = "tips.max"

    val bookingOrdersKey = "booking_orders"

    val pushTokenKey = "push_token"

    val pushTokenSentKey = "push_token_sended"

    val anonymousCartKey = "anonymous_cart_key"

    val bannerTokenKey = "banner_token"

    val promoCodeKey = "promo_code"

    val phoneConfirmedKey = "phone_confirmed"

    val lastOrderCompleteKey = "last_order_complete"

    val deepLinkPromoCodeKey = "deep_link_promo_code"

    val deepLinkRestaurantKey = "deep_link_restaurant"

    val deepLinkRestaurantSecondEnterKey = "deep_link_restaurant_second_enter"

    val deepLinkTableNumberKey = "deep_link_restaurant_table_number"

    val deepLinkTargetKey = "deep_link_target"

    val deepLinkIdKey = "deep_link_id"

    val deepLinkContentIdKey = "deep_link_content_id"

    val deepLinkTypeKey = "deep_link_type"

    val deepLinkAuthorKey = "deep_link_author"

    val deepLinkNewPromoCodeKey = "deep_link_new_promocode"

    val userAddressKey = "user_address"

    val userAddressLocationKey = "user_address_location"

    val whiteLabelFirstWindowKey = "white_label_first_window"

    val whiteLabelUserChoiceKey = "white_label_user_choice"

    val whiteLabelRestaurantIdKey = "white_label_restaurant_id"

    val whiteLabelCityIdKey = "white_label_city_id"

    val whiteLabelDeliveryKey = "white_label_delivery"

    val whiteLabelPreorderKey = "white_label_preorder"

    val whiteLabelMenuBonusKey = "white_label_menu_bonuspoints"

    val whiteLabelMenuPromoCodeKey = "white_label_menu_promocode"

    val infoProfileTextKey = "info_profile_text"

    val infoBonusesTextKey = "info_bonuses_text"

    val infoOrderingPromoCodeTextKey = "info_ordering_promocode_text"

    val infoOrderingBonusesTextKey = "info_ordering_bonuses_text"

    val selectedBehaviorKey = "selected_behavior"

    val preorderAvailableKey = "is_preorder_avalible"

    val deliveryAvailableKey = "is_delivery_avalible"

    val togoAvailableKey = "is_togo_avalible"

    val waiterAvailableKey = "is_waiter_avalible"

    val preorderNameKey = "preorder_name"

    val deliveryNameKey = "delivery_name"

    val togoNameKey = "ordertogo_name"

    val waiterNameKey = "waiter_name"

    val preorderRedirectKey = "preorder_redirect"

    val deliveryRedirectKey = "delivery_redirect"

    val togoRedirectKey = "ordertogo_redirect"

    val waiterRedirectKey = "waiter_redirect"

    val preorderOrderKey = "preorder_order"

    val deliveryOrderKey = "delivery_order"

    val togoOrderKey = "ordertogo_order"

    val waiterOrderKey = "waiter_order"

    val serverErrorLogKey = "server_error_log_string"

    /**
     * Shares the string "service_phone" with servicePhoneAltKey, so both read and write the same
     * entry.
     */
    val servicePhoneKey = "service_phone"

    /**
     * Same string as servicePhoneKey.
     */
    val servicePhoneAltKey = "service_phone"

    /**
     * Returned by getApiEndpoint when no endpoint has been stored.
     */
    val defaultApiUrl = "https://apiv2.service.example/v2/"

    val supportTelegramAvailableKey = "support_available_telegram"

    val supportWhatsappAvailableKey = "support_available_watsapp"

    val supportTelegramLinkKey = "support_telegram_link"

    val supportWhatsappLinkKey = "support_watsapp_link"

    val shouldOpenCartKey = "should_open_cart"

    val shouldOpenSearchKey = "should_open_search"

    val multiCartKey = "multi_cart"

    val lastPaymentUrlKey = "last_saved_payment_url"

    val actualSortRatingKey = "actual_sort_rating"

    val loyaltyCoinHeaderKey = "ginza_coin_header"

    val loyaltyCoinTextKey = "ginza_coin_text"

    val shouldCloseFromCartKey = "should_close_from_cart"

    val pushNewsIdKey = "push_news_id"

    val promoCodeInfoTextKey = "promocode_info_text"

    val personsAmountKey = "persons_amount"

    val showLoyaltyKey = "show_loyality"

    val isStoreKey = "this_is_the_store"

    val considerDeliveryPriceKey = "consider_delivery_price_while_ordering"

    val v3RestaurantsTextKey = "v3text_restaurants"

    val v3AboutRestaurantsTextKey = "v3text_about_restaurants"

    val v3PartnerLkTextKey = "v3text_partner_lk"

    val v3Text1Key = "v3text_text1"

    val v3Text2Key = "v3text_text2"

    val v3Text3Key = "v3text_text3"

    val v3Text4Key = "v3text_text4"

    val v3Text5Key = "v3text_text5"

    val v3Text6Key = "v3text_text6"

    val v3Text7Key = "v3text_text7"

    val v3Text8Key = "v3text_text8"

    val v3Text9Key = "v3text_text9"

    val v3Text10Key = "v3text_text10"

    val sourceOfSupportKey = "source_of_support"

    /**
     * Opened once at construction; every getter and setter goes through this instance.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)

    fun isPushTokenSent(): Boolean = sharedPreferences.getBoolean(pushTokenSentKey, false)

    /**
     * The non-null assertion is safe only because a non-null default is passed.
     */
    fun getServerErrorLog(): String =
        sharedPreferences.getString(serverErrorLogKey, "")!!

    override fun getToken(): String =
        sharedPreferences.getString(tokenKey, "")!!

    /**
     * Falls back to "473" when no company id has been stored.
     */
    override fun getCompanyId(): String =
        sharedPreferences.getString(companyIdKey, "473")!!

    /**
     * apply writes asynchronously; registered change listeners, such as PrefsChangeListener, are
     * notified of the key.
     */
    override fun setServerErrorLog(value: String) {
        sharedPreferences.edit().putString(serverErrorLogKey, value).apply()
    }

    fun setPanelToken(value: String) {
        sharedPreferences.edit().putString(panelTokenKey, value).apply()
    }

    override fun getPanelToken(): String {
        return sharedPreferences.getString(panelTokenKey, "")!!
    }

    override fun getApiEndpoint(): String {
        return sharedPreferences.getString(apiEndpointKey, defaultApiUrl)!!
    }

    override fun getAnonymousCart(): String =
        sharedPreferences.getString(anonymousCartKey, "")!!

    override fun getHostName(): String {
        return sharedPreferences.getString(hostNameKey, "")!!
    }

    override fun getBannerToken(): String =
        sharedPreferences.getString(bannerTokenKey, "")!!

    override fun getPushToken(): String =
        sharedPreferences.getString(pushTokenKey, "")!!

    fun setPushTokenSent(value: Boolean) {
        sharedPreferences.edit().putBoolean(pushTokenSentKey, value).apply()
    }

    /**
     * Defaults to a no-op until a caller assigns it; PrefsChangeListener invokes it with non-empty
     * logs only.
     */
    var serverErrorCallback: (String) -> Unit = {}

    /**
     * Defaults to a no-op; it receives an empty string when no address is stored.
     */
    var userAddressCallback: (String) -> Unit = {}


}
