/*
 * Builds AppsFlyer events from app data and hands them to the SDK singleton with the tracker's
 * context. Product events share one parameter map built by productValues, which trackPurchase
 * extends with revenue. Cart, restaurant and booking events carry a single id or text parameter.
 * Several methods are aliases that forward to another one, so both names reach the same event.
 */
package app.client.core.storage

import android.content.Context
import app.model.PriceInfo
import app.model.ProductCategory
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib

/**
 * Sends events to AppsFlyer. The SDK is initialised once by the Application with the dev key;
 * every event goes through [trackEvent].
 */
class AppsFlyerTracker(val context: Context) {

    val appStartEvent = "app_start"

    val loginEvent = AFInAppEventType.LOGIN

    val registrationEvent = AFInAppEventType.COMPLETE_REGISTRATION

    val restaurantOpenEvent = AFInAppEventType.CONTENT_VIEW

    val EVENT_PROFILE_CHANGED = "profile_save"

    /**
     * This is the single path to the SDK. The two-argument track and sendEvent, and every named
     * event below, end here, so a change to how events are sent belongs in this method.
     */
    fun trackEvent(eventName: String, eventValues: Map<String, Any>) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, eventValues)
    }

    /**
     * Called where a product leaves the cart, with the product id as text.
     */
    fun trackEvent(productId: String) {
        // Sends the same remove_from_cart event as trackRemoveFromCart, with the id under
        // CONTENT_ID.
        trackRemoveFromCart(productId)
    }

    fun track(eventName: String, eventValues: Map<String, Any>) {
        trackEvent(eventName, eventValues)
    }

    fun sendEvent(eventName: String, eventValues: Map<String, Any>) {
        trackEvent(eventName, eventValues)
    }

    /**
     * Reports an app launch; AppsFlyer counts a session on each start.
     */
    fun trackLaunch() {
        AppsFlyerLib.getInstance().startTracking(context)
    }

    /**
     * The app was opened from a deep link.
     */
    fun navigateTo() {
        trackEvent("open_by_deeplink", HashMap())
    }

    fun trackAddProduct(price: PriceInfo, name: String, categories: List<ProductCategory>, quantity: Int) {
        trackEvent(AFInAppEventType.ADD_TO_CART, productValues(price, name, categories, quantity))
    }

    fun trackAddToCart(price: PriceInfo, name: String, categories: List<ProductCategory>, quantity: Int) {
        trackEvent(AFInAppEventType.ADD_TO_CART, productValues(price, name, categories, quantity))
    }

    fun trackPurchase(price: PriceInfo, name: String, categories: List<ProductCategory>, quantity: Int) {
        // productValues returns a mutable HashMap, so the revenue key can be added to it. Revenue
        // is the unit price times the quantity: for example, 250.0 and 2 give 500.0.
        val values = productValues(price, name, categories, quantity)
        values[AFInAppEventParameterName.REVENUE] = price.value * quantity
        trackEvent(AFInAppEventType.PURCHASE, values)
    }

    fun trackRemoveFromCart(productId: String) {
        trackEvent("remove_from_cart", hashMapOf(AFInAppEventParameterName.CONTENT_ID to productId))
    }

    fun trackReorder(productId: String) {
        trackRemoveFromCart(productId)
    }

    fun trackEmptyCart(restaurantId: String) {
        trackEvent("empty_cart", hashMapOf(AFInAppEventParameterName.CONTENT_ID to restaurantId))
    }

    fun trackClearCart(restaurantId: String) {
        trackEmptyCart(restaurantId)
    }

    fun trackRestaurantSelected(restaurantId: String) {
        trackEvent("restaurant_selected", hashMapOf(AFInAppEventParameterName.CONTENT_ID to restaurantId))
    }

    fun trackTableBooking(persons: String) {
        // The person count is sent as the text it arrives in, not as a number.
        trackEvent("table_booking", hashMapOf(AFInAppEventParameterName.NUM_ADULTS to persons))
    }

    fun trackOpenRestaurant(restaurantName: String) {
        trackEvent(restaurantOpenEvent, hashMapOf(AFInAppEventParameterName.CONTENT to restaurantName))
    }

    fun trackToPayment() {
        trackEvent(AFInAppEventType.INITIATED_CHECKOUT, HashMap())
    }

    /**
     * Categories are joined by their names with "/", so Pizza and Hot give "Pizza/Hot", and an
     * empty list gives an empty string. A new map is built on each call.
     */
    private fun productValues(price: PriceInfo, name: String, categories: List<ProductCategory>, quantity: Int): HashMap<String, Any> =
        hashMapOf(
            AFInAppEventParameterName.PRICE to price.value,
            AFInAppEventParameterName.CURRENCY to price.currency,
            AFInAppEventParameterName.CONTENT to name,
            AFInAppEventParameterName.CONTENT_TYPE to categories.joinToString("/") { it.name },
            AFInAppEventParameterName.QUANTITY to quantity
        )
}
