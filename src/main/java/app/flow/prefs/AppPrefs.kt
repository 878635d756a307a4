/*
 * Keeps the app's persisted settings in one private SharedPreferences file and exposes each one as
 * a property or a getter and setter pair. Every getter reads a fixed key and falls back to a
 * default. Every setter opens its own editor and calls apply(), which updates the in-memory values
 * at once and writes them to disk in the background. Several members have no key of their own and
 * forward to another property, so they share its storage. SessionPrefs users see a read-only view
 * of the session values, while the two callback fields are in-memory hooks that
 * PrefsChangeListener invokes after matching writes.
 */
package app.flow.prefs

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

class AppPrefs(context: Context) : SessionPrefs {

    /**
     * Names the file opened by sharedPreferences below and must stay declared above it: Kotlin
     * runs property initializers top to bottom, so this name would still be null when the file is
     * opened. Renaming it switches to a different file, and values saved under the old name are no
     * longer read.
     */
    val prefsFileName = "ru.cynetro.foodle.sharedPreferences_v2"

    /**
     * Read only by apiEndpoint; this class has no setter for it, so the default base address below
     * applies until a value exists under this key.
     */
    val apiEndpointKey = "choosedApiEndpoint"

    val hostNameKey = "hostName"

    val companyIdKey = "companyId"

    val tokenKey = "token"

    /**
     * Only firstLaunch defaults to true; every other boolean setting here defaults to false when
     * its key is missing.
     */
    val firstLaunchKey = "is_first_launch"

    val panelTokenKey = "panel_token"

    /**
     * Latitude and longitude are stored as strings rather than floats and are parsed back by the
     * location property.
     */
    val latitudeKey = "lat"

    val longitudeKey = "lng"

    val introShownKey = "is_intro_shown"

    /**
     * The three tips keys are separate flat entries; the dots in the last two are part of the key
     * names and imply no nesting, so getTips reads only this first key.
     */
    val tipsKey = "tips"

    val tipsDefaultKey = "tips.default"

    val tipsMaxKey = "tips.max"

    /**
     * Holds a JSON array of objects, each with an id field; RemoveItemConsumer writes it through a
     * field of this same name, and bookingOrders reads it with an empty-array default.
     */
    val bookingOrdersKey = "booking_orders"

    val pushTokenKey = "push_token"

    /**
     * Read by isPushTokenSent and written by setPushTokenSent; this boolean is stored apart from
     * the token string itself.
     */
    val pushTokenSentKey = "push_token_sended"

    val anonymousCartKey = "anonymous_cart_key"

    val bannerTokenKey = "banner_token"

    val promoCodeKey = "promo_code"

    val phoneConfirmedKey = "phone_confirmed"

    val lastOrderCompleteKey = "last_order_complete"

    /**
     * Each deep link key holds one string field of a link; the matching properties below default
     * to empty strings, and each is written by its own apply.
     */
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

    /**
     * PrefsChangeListener reads this key directly when it delivers userAddressCallback.
     */
    val userAddressKey = "user_address"

    val userAddressLocationKey = "user_address_location"

    val addressFindInfoKey = "address_find_info"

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

    /**
     * Each of the four ordering modes keeps an availability flag, a display name, a redirect
     * string and an Int order under separate keys, with defaults of false, empty and 0.
     */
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

    /**
     * Watched by PrefsChangeListener: a change under this key is logged and, when the new value is
     * non-empty, forwarded to serverErrorCallback.
     */
    val serverErrorLogKey = "server_error_log_string"

    val servicePhoneKey = "service_phone"

    val servicePhoneAltKey = "service_phone"

    /**
     * Fallback returned by apiEndpoint while apiEndpointKey is unset.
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

    /**
     * Backs the loyalty coin header and text properties, whose names differ from these key names.
     */
    val loyaltyCoinHeaderKey = "ginza_coin_header"

    val loyaltyCoinTextKey = "ginza_coin_text"

    val shouldCloseFromCartKey = "should_close_from_cart"

    val pushNewsIdKey = "push_news_id"

    val promoCodeInfoTextKey = "promocode_info_text"

    /**
     * The persons count is stored as text, not as an Int, so callers convert it themselves.
     */
    val personsAmountKey = "persons_amount"

    val showLoyaltyKey = "show_loyality"

    val isStoreKey = "this_is_the_store"

    val considerDeliveryPriceKey = "consider_delivery_price_while_ordering"

    val v3RestaurantsTextKey = "v3text_restaurants"

    val v3AboutRestaurantsTextKey = "v3text_about_restaurants"

    val v3PartnerLkTextKey = "v3text_partner_lk"

    /**
     * Ten numbered text slots, each a separate String key that defaults to empty.
     */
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

    /**
     * Int setting shared by the sourceOfSupport property and loadPaymentType; both read 0 when the
     * key is unset.
     */
    val sourceOfSupportKey = "source_of_support"

    /**
     * Opened once per AppPrefs instance in private mode, and every accessor reads or edits through
     * this handle. The platform returns one shared instance per file name within a process, so
     * several AppPrefs objects see the same values.
     */
    val sharedPreferences: SharedPreferences = context.getSharedPreferences(prefsFileName, Context.MODE_PRIVATE)

    /**
     * Reads false until setPushTokenSent stores a value.
     */
    fun isPushTokenSent(): Boolean = sharedPreferences.getBoolean(pushTokenSentKey, false)

    /**
     * getString returns String?, but with a non-null default a missing key yields that default, so
     * the !! here and in the other string getters holds. A value of another type under the same
     * key makes getString throw ClassCastException instead.
     */
    override var serverErrorLog: String
        get() = sharedPreferences.getString(serverErrorLogKey, "")!!
        set(value) = sharedPreferences.edit().putString(serverErrorLogKey, value).apply()

    /**
     * SessionPrefs declares token as a val; overriding it with var adds this setter, while users
     * of the interface can only read it.
     */
    override var token: String
        get() = sharedPreferences.getString(tokenKey, "")!!
        set(value) = sharedPreferences.edit().putString(tokenKey, value).apply()

    /**
     * Read-only here, with a fixed fallback id used while companyIdKey holds no value; no member
     * of this class writes that key.
     */
    override val companyId: String
        get() = sharedPreferences.getString(companyIdKey, "473")!!

    override var panelToken: String
        get() = sharedPreferences.getString(panelTokenKey, "")!!
        set(value) = sharedPreferences.edit().putString(panelTokenKey, value).apply()

    /**
     * Returns defaultApiUrl until a value is stored under apiEndpointKey.
     */
    override val apiEndpoint: String
        get() = sharedPreferences.getString(apiEndpointKey, defaultApiUrl)!!

    /**
     * Stored as an opaque string; this class neither parses nor checks it.
     */
    override var anonymousCart: String
        get() = sharedPreferences.getString(anonymousCartKey, "")!!
        set(value) = sharedPreferences.edit().putString(anonymousCartKey, value).apply()

    /**
     * hostName and bannerToken have no setters here and read as empty strings until their keys
     * hold values.
     */
    override val hostName: String
        get() = sharedPreferences.getString(hostNameKey, "")!!

    override val bannerToken: String
        get() = sharedPreferences.getString(bannerTokenKey, "")!!

    /**
     * The setter writes only pushTokenKey, so storing a new token leaves the pushTokenSent flag as
     * it was; the two are updated separately.
     */
    override var pushToken: String
        get() = sharedPreferences.getString(pushTokenKey, "")!!
        set(value) = sharedPreferences.edit().putString(pushTokenKey, value).apply()

    /**
     * Uses its own editor and apply, so this write is not applied together with a pushToken write
     * made just before or after it.
     */
    fun setPushTokenSent(value: Boolean) {
        // putBoolean keeps the flag typed as a boolean, which is what getBoolean in
        // isPushTokenSent expects.
        sharedPreferences.edit().putBoolean(pushTokenSentKey, value).apply()
    }

    /**
     * promoCode, deepLinkPromoCode and deepLinkNewPromoCode live under three distinct keys;
     * setting one leaves the others unchanged.
     */
    var promoCode: String
        get() = sharedPreferences.getString(promoCodeKey, "")!!
        set(value) = sharedPreferences.edit().putString(promoCodeKey, value).apply()

    var phoneConfirmed: Boolean
        get() = sharedPreferences.getBoolean(phoneConfirmedKey, false)
        set(value) = sharedPreferences.edit().putBoolean(phoneConfirmedKey, value).apply()

    /**
     * Each deep link property reads and writes only its own key, so resetting a stored link means
     * assigning every one of these properties.
     */
    var deepLinkPromoCode: String
        get() = sharedPreferences.getString(deepLinkPromoCodeKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkPromoCodeKey, value).apply()

    var deepLinkRestaurant: String
        get() = sharedPreferences.getString(deepLinkRestaurantKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkRestaurantKey, value).apply()

    var deepLinkRestaurantSecondEnter: String
        get() = sharedPreferences.getString(deepLinkRestaurantSecondEnterKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkRestaurantSecondEnterKey, value).apply()

    var deepLinkTableNumber: String
        get() = sharedPreferences.getString(deepLinkTableNumberKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkTableNumberKey, value).apply()

    var deepLinkTarget: String
        get() = sharedPreferences.getString(deepLinkTargetKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkTargetKey, value).apply()

    var deepLinkId: String
        get() = sharedPreferences.getString(deepLinkIdKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkIdKey, value).apply()

    var deepLinkContentId: String
        get() = sharedPreferences.getString(deepLinkContentIdKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkContentIdKey, value).apply()

    var deepLinkType: String
        get() = sharedPreferences.getString(deepLinkTypeKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkTypeKey, value).apply()

    var deepLinkAuthor: String
        get() = sharedPreferences.getString(deepLinkAuthorKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkAuthorKey, value).apply()

    var deepLinkNewPromoCode: String
        get() = sharedPreferences.getString(deepLinkNewPromoCodeKey, "")!!
        set(value) = sharedPreferences.edit().putString(deepLinkNewPromoCodeKey, value).apply()

    var userAddress: String
        get() = sharedPreferences.getString(userAddressKey, "")!!
        set(value) = sharedPreferences.edit().putString(userAddressKey, value).apply()

    /**
     * Kept as one string, unlike location, which splits its coordinates over two keys.
     */
    var userAddressLocation: String
        get() = sharedPreferences.getString(userAddressLocationKey, "")!!
        set(value) = sharedPreferences.edit().putString(userAddressLocationKey, value).apply()

    var addressFindInfo: String
        get() = sharedPreferences.getString(addressFindInfoKey, "")!!
        set(value) = sharedPreferences.edit().putString(addressFindInfoKey, value).apply()

    /**
     * The white-label settings are three strings (the restaurant id among them), a city id kept as
     * an Int defaulting to 0, and four flags defaulting to false.
     */
    var whiteLabelFirstWindow: String
        get() = sharedPreferences.getString(whiteLabelFirstWindowKey, "")!!
        set(value) = sharedPreferences.edit().putString(whiteLabelFirstWindowKey, value).apply()

    var whiteLabelUserChoice: String
        get() = sharedPreferences.getString(whiteLabelUserChoiceKey, "")!!
        set(value) = sharedPreferences.edit().putString(whiteLabelUserChoiceKey, value).apply()

    var whiteLabelRestaurantId: String
        get() = sharedPreferences.getString(whiteLabelRestaurantIdKey, "")!!
        set(value) = sharedPreferences.edit().putString(whiteLabelRestaurantIdKey, value).apply()

    /**
     * getInt throws ClassCastException if this key ever holds a non-Int value, so every writer
     * must store an Int.
     */
    var whiteLabelCityId: Int
        get() = sharedPreferences.getInt(whiteLabelCityIdKey, 0)
        set(value) = sharedPreferences.edit().putInt(whiteLabelCityIdKey, value).apply()

    var whiteLabelDelivery: Boolean
        get() = sharedPreferences.getBoolean(whiteLabelDeliveryKey, false)
        set(value) = sharedPreferences.edit().putBoolean(whiteLabelDeliveryKey, value).apply()

    var whiteLabelPreorder: Boolean
        get() = sharedPreferences.getBoolean(whiteLabelPreorderKey, false)
        set(value) = sharedPreferences.edit().putBoolean(whiteLabelPreorderKey, value).apply()

    var whiteLabelMenuBonus: Boolean
        get() = sharedPreferences.getBoolean(whiteLabelMenuBonusKey, false)
        set(value) = sharedPreferences.edit().putBoolean(whiteLabelMenuBonusKey, value).apply()

    var whiteLabelMenuPromoCode: Boolean
        get() = sharedPreferences.getBoolean(whiteLabelMenuPromoCodeKey, false)
        set(value) = sharedPreferences.edit().putBoolean(whiteLabelMenuPromoCodeKey, value).apply()

    var infoProfileText: String
        get() = sharedPreferences.getString(infoProfileTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(infoProfileTextKey, value).apply()

    var infoBonusesText: String
        get() = sharedPreferences.getString(infoBonusesTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(infoBonusesTextKey, value).apply()

    /**
     * The property name differs from its key, infoOrderingPromoCodeTextKey; trace its writes by
     * that key.
     */
    var helpOrderPromocode: String
        get() = sharedPreferences.getString(infoOrderingPromoCodeTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(infoOrderingPromoCodeTextKey, value).apply()

    var infoOrderingBonusesText: String
        get() = sharedPreferences.getString(infoOrderingBonusesTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(infoOrderingBonusesTextKey, value).apply()

    var selectedBehavior: String
        get() = sharedPreferences.getString(selectedBehaviorKey, "")!!
        set(value) = sharedPreferences.edit().putString(selectedBehaviorKey, value).apply()

    /**
     * A fresh install reports none of the four modes as available until true is stored for it.
     */
    var preorderAvailable: Boolean
        get() = sharedPreferences.getBoolean(preorderAvailableKey, false)
        set(value) = sharedPreferences.edit().putBoolean(preorderAvailableKey, value).apply()

    var deliveryAvailable: Boolean
        get() = sharedPreferences.getBoolean(deliveryAvailableKey, false)
        set(value) = sharedPreferences.edit().putBoolean(deliveryAvailableKey, value).apply()

    var togoAvailable: Boolean
        get() = sharedPreferences.getBoolean(togoAvailableKey, false)
        set(value) = sharedPreferences.edit().putBoolean(togoAvailableKey, value).apply()

    var waiterAvailable: Boolean
        get() = sharedPreferences.getBoolean(waiterAvailableKey, false)
        set(value) = sharedPreferences.edit().putBoolean(waiterAvailableKey, value).apply()

    var preorderName: String
        get() = sharedPreferences.getString(preorderNameKey, "")!!
        set(value) = sharedPreferences.edit().putString(preorderNameKey, value).apply()

    var deliveryName: String
        get() = sharedPreferences.getString(deliveryNameKey, "")!!
        set(value) = sharedPreferences.edit().putString(deliveryNameKey, value).apply()

    var togoName: String
        get() = sharedPreferences.getString(togoNameKey, "")!!
        set(value) = sharedPreferences.edit().putString(togoNameKey, value).apply()

    var waiterName: String
        get() = sharedPreferences.getString(waiterNameKey, "")!!
        set(value) = sharedPreferences.edit().putString(waiterNameKey, value).apply()

    var preorderRedirect: String
        get() = sharedPreferences.getString(preorderRedirectKey, "")!!
        set(value) = sharedPreferences.edit().putString(preorderRedirectKey, value).apply()

    var deliveryRedirect: String
        get() = sharedPreferences.getString(deliveryRedirectKey, "")!!
        set(value) = sharedPreferences.edit().putString(deliveryRedirectKey, value).apply()

    var togoRedirect: String
        get() = sharedPreferences.getString(togoRedirectKey, "")!!
        set(value) = sharedPreferences.edit().putString(togoRedirectKey, value).apply()

    var waiterRedirect: String
        get() = sharedPreferences.getString(waiterRedirectKey, "")!!
        set(value) = sharedPreferences.edit().putString(waiterRedirectKey, value).apply()

    /**
     * The four order ints all read 0 before any write, so until then every mode compares equal.
     */
    var preorderOrder: Int
        get() = sharedPreferences.getInt(preorderOrderKey, 0)
        set(value) = sharedPreferences.edit().putInt(preorderOrderKey, value).apply()

    var deliveryOrder: Int
        get() = sharedPreferences.getInt(deliveryOrderKey, 0)
        set(value) = sharedPreferences.edit().putInt(deliveryOrderKey, value).apply()

    var togoOrder: Int
        get() = sharedPreferences.getInt(togoOrderKey, 0)
        set(value) = sharedPreferences.edit().putInt(togoOrderKey, value).apply()

    var waiterOrder: Int
        get() = sharedPreferences.getInt(waiterOrderKey, 0)
        set(value) = sharedPreferences.edit().putInt(waiterOrderKey, value).apply()

    /**
     * Read and written under servicePhoneKey.
     */
    var servicePhone: String
        get() = sharedPreferences.getString(servicePhoneKey, "")!!
        set(value) = sharedPreferences.edit().putString(servicePhoneKey, value).apply()

    /**
     * The support flags default to false; isSupportTelegramAvailable and
     * isSupportWhatsappAvailable forward to them and add no storage.
     */
    var supportTelegramAvailable: Boolean
        get() = sharedPreferences.getBoolean(supportTelegramAvailableKey, false)
        set(value) = sharedPreferences.edit().putBoolean(supportTelegramAvailableKey, value).apply()

    var supportWhatsappAvailable: Boolean
        get() = sharedPreferences.getBoolean(supportWhatsappAvailableKey, false)
        set(value) = sharedPreferences.edit().putBoolean(supportWhatsappAvailableKey, value).apply()

    /**
     * Both links default to empty, and loadTgUrl and loadWhatsappUrl return them unchanged.
     */
    var supportTelegramLink: String
        get() = sharedPreferences.getString(supportTelegramLinkKey, "")!!
        set(value) = sharedPreferences.edit().putString(supportTelegramLinkKey, value).apply()

    var supportWhatsappLink: String
        get() = sharedPreferences.getString(supportWhatsappLinkKey, "")!!
        set(value) = sharedPreferences.edit().putString(supportWhatsappLinkKey, value).apply()

    /**
     * Reading these navigation flags never resets them, so a caller that acts on true must store
     * false itself.
     */
    var shouldOpenCart: Boolean
        get() = sharedPreferences.getBoolean(shouldOpenCartKey, false)
        set(value) = sharedPreferences.edit().putBoolean(shouldOpenCartKey, value).apply()

    var shouldOpenSearch: Boolean
        get() = sharedPreferences.getBoolean(shouldOpenSearchKey, false)
        set(value) = sharedPreferences.edit().putBoolean(shouldOpenSearchKey, value).apply()

    var multiCart: Boolean
        get() = sharedPreferences.getBoolean(multiCartKey, false)
        set(value) = sharedPreferences.edit().putBoolean(multiCartKey, value).apply()

    /**
     * Also exposed as savedToken, which returns the same stored string.
     */
    var lastPaymentUrl: String
        get() = sharedPreferences.getString(lastPaymentUrlKey, "")!!
        set(value) = sharedPreferences.edit().putString(lastPaymentUrlKey, value).apply()

    var actualSortRating: String
        get() = sharedPreferences.getString(actualSortRatingKey, "")!!
        set(value) = sharedPreferences.edit().putString(actualSortRatingKey, value).apply()

    /**
     * Loyalty coin header and text, also returned unchanged by getBonusTitle and getBonusSubtitle.
     */
    var ginzaCoinHeader: String
        get() = sharedPreferences.getString(loyaltyCoinHeaderKey, "")!!
        set(value) = sharedPreferences.edit().putString(loyaltyCoinHeaderKey, value).apply()

    var ginzaCoinText: String
        get() = sharedPreferences.getString(loyaltyCoinTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(loyaltyCoinTextKey, value).apply()

    var shouldCloseFromCart: Boolean
        get() = sharedPreferences.getBoolean(shouldCloseFromCartKey, false)
        set(value) = sharedPreferences.edit().putBoolean(shouldCloseFromCartKey, value).apply()

    var promoCodeInfoText: String
        get() = sharedPreferences.getString(promoCodeInfoTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(promoCodeInfoTextKey, value).apply()

    /**
     * Defaults to an empty string, which is not a number, so callers that parse it must handle
     * that case.
     */
    var personsAmount: String
        get() = sharedPreferences.getString(personsAmountKey, "")!!
        set(value) = sharedPreferences.edit().putString(personsAmountKey, value).apply()

    var showLoyalty: Boolean
        get() = sharedPreferences.getBoolean(showLoyaltyKey, false)
        set(value) = sharedPreferences.edit().putBoolean(showLoyaltyKey, value).apply()

    var isStore: Boolean
        get() = sharedPreferences.getBoolean(isStoreKey, false)
        set(value) = sharedPreferences.edit().putBoolean(isStoreKey, value).apply()

    var considerDeliveryPrice: Boolean
        get() = sharedPreferences.getBoolean(considerDeliveryPriceKey, false)
        set(value) = sharedPreferences.edit().putBoolean(considerDeliveryPriceKey, value).apply()

    var v3RestaurantsText: String
        get() = sharedPreferences.getString(v3RestaurantsTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(v3RestaurantsTextKey, value).apply()

    var v3AboutRestaurantsText: String
        get() = sharedPreferences.getString(v3AboutRestaurantsTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(v3AboutRestaurantsTextKey, value).apply()

    var v3PartnerLkText: String
        get() = sharedPreferences.getString(v3PartnerLkTextKey, "")!!
        set(value) = sharedPreferences.edit().putString(v3PartnerLkTextKey, value).apply()

    var v3Text1: String
        get() = sharedPreferences.getString(v3Text1Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text1Key, value).apply()

    var v3Text2: String
        get() = sharedPreferences.getString(v3Text2Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text2Key, value).apply()

    var v3Text3: String
        get() = sharedPreferences.getString(v3Text3Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text3Key, value).apply()

    var v3Text4: String
        get() = sharedPreferences.getString(v3Text4Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text4Key, value).apply()

    var v3Text5: String
        get() = sharedPreferences.getString(v3Text5Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text5Key, value).apply()

    var v3Text6: String
        get() = sharedPreferences.getString(v3Text6Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text6Key, value).apply()

    var v3Text7: String
        get() = sharedPreferences.getString(v3Text7Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text7Key, value).apply()

    var v3Text8: String
        get() = sharedPreferences.getString(v3Text8Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text8Key, value).apply()

    var v3Text9: String
        get() = sharedPreferences.getString(v3Text9Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text9Key, value).apply()

    var v3Text10: String
        get() = sharedPreferences.getString(v3Text10Key, "")!!
        set(value) = sharedPreferences.edit().putString(v3Text10Key, value).apply()

    /**
     * Reads 0 while unset; loadPaymentType returns this same value.
     */
    var sourceOfSupport: Int
        get() = sharedPreferences.getInt(sourceOfSupportKey, 0)
        set(value) = sharedPreferences.edit().putInt(sourceOfSupportKey, value).apply()

    /**
     * Defaults to true, so a fresh install reads as a first launch until false is stored.
     */
    var firstLaunch: Boolean
        get() = sharedPreferences.getBoolean(firstLaunchKey, true)
        set(value) = sharedPreferences.edit().putBoolean(firstLaunchKey, value).apply()

    var introShown: Boolean
        get() = sharedPreferences.getBoolean(introShownKey, false)
        set(value) = sharedPreferences.edit().putBoolean(introShownKey, value).apply()

    /**
     * Has no key of its own: get and set go straight to introShown. For example, assigning true
     * here makes isIntroShown and featureIntroShown2 read true as well.
     */
    var shouldShowIntro: Boolean
        get() = introShown
        set(value) {
            introShown = value
        }

    var featureIntroShown2: Boolean
        get() = introShown
        set(value) {
            introShown = value
        }

    /**
     * Both tips values default to 0, and neither setter checks its value against the other.
     */
    var tipsDefault: Int
        get() = sharedPreferences.getInt(tipsDefaultKey, 0)
        set(value) = sharedPreferences.edit().putInt(tipsDefaultKey, value).apply()

    var tipsMax: Int
        get() = sharedPreferences.getInt(tipsMaxKey, 0)
        set(value) = sharedPreferences.edit().putInt(tipsMaxKey, value).apply()

    /**
     * Defaults to the JSON text [], so a parser sees an empty array on a fresh install; a typical
     * stored value is [{"id":5}].
     */
    var bookingOrders: String
        get() = sharedPreferences.getString(bookingOrdersKey, "[]")!!
        set(value) = sharedPreferences.edit().putString(bookingOrdersKey, value).apply()

    /**
     * The intro screens mark the intro done under these names; all of them share introShownKey.
     */
    val isIntroShown: Boolean
        get() = introShown

    /**
     * Forwards to supportTelegramAvailable and reads the same stored flag.
     */
    val isSupportTelegramAvailable: Boolean
        get() = supportTelegramAvailable

    val isSupportWhatsappAvailable: Boolean
        get() = supportWhatsappAvailable

    /**
     * Reads tipsKey, which is separate from tipsDefault and tipsMax.
     */
    fun getTips(): Int = sharedPreferences.getInt(tipsKey, 0)

    fun setTips(value: Int) {
        sharedPreferences.edit().putInt(tipsKey, value).apply()
    }

    /**
     * Empty until setPushNewsId stores an id.
     */
    fun getPushNewsId(): String = sharedPreferences.getString(pushNewsIdKey, "")!!

    fun setPushNewsId(value: String) {
        sharedPreferences.edit().putString(pushNewsIdKey, value).apply()
    }

    /**
     * Support links used when the support source is 0; otherwise the restaurant's own links are
     * shown.
     */
    fun loadTgUrl(): String = supportTelegramLink

    /**
     * Returns supportWhatsappLink unchanged.
     */
    fun loadWhatsappUrl(): String = supportWhatsappLink

    /**
     * Returns the stored sourceOfSupport value, which is 0 when unset.
     */
    fun loadPaymentType(): Int = sourceOfSupport

    /**
     * Push notifications count as enabled once the push token has been sent.
     */
    fun getProfileFlag(): Boolean = isPushTokenSent()

    /**
     * The payment page address saved by the repository, applied when the payment screen opens.
     */
    val savedToken: String
        get() = lastPaymentUrl

    /**
     * Return the loyalty coin header and text properties unchanged.
     */
    fun getBonusTitle(): String = ginzaCoinHeader

    fun getBonusSubtitle(): String = ginzaCoinText

    /**
     * Stored as two strings under latitudeKey and longitudeKey; 0.0 means no position is known.
     */
    var location: Location
        get() = Location("").apply {
            latitude = sharedPreferences.getString(latitudeKey, "0.0")!!.toDouble()
            // The setter puts both keys in one editor and one apply, so the pair changes together,
            // while this getter reads them with two separate calls.
            longitude = sharedPreferences.getString(longitudeKey, "0.0")!!.toDouble()
        }
        set(value) = sharedPreferences.edit()
            .putString(latitudeKey, value.latitude.toString())
            .putString(longitudeKey, value.longitude.toString())
            .apply()

    /**
     * The default is a no-op, so a server error written before anything assigns this is logged by
     * PrefsChangeListener and goes no further; the callback lives only in memory and is never
     * persisted.
     */
    var serverErrorCallback: (String) -> Unit = {}

    /**
     * Also defaults to a no-op; PrefsChangeListener passes it the stored user address string.
     */
    var userAddressCallback: (String) -> Unit = {}


}
