/*
 * Sends cart, purchase, checkout and named events to Firebase Analytics. Each goes through
 * logEvent, which looks up the FirebaseAnalytics instance for the context on every call. Item
 * events share the bundle built by itemParams, and the purchase adds a total value to it.
 */
package app.client.core.storage

import android.content.Context
import android.os.Bundle
import app.model.PriceInfo
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Firebase Analytics events, with the event and parameter names Firebase defines. Every event
 * goes through [logEvent].
 */
class FirebaseTracker(val context: Context) {

    val appStartEvent = "app_open"

    val loginEvent = "login"

    val registrationEvent = "sign_up"

    val screenName = "open_by_deeplink"

    fun logEvent(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }

    fun trackEvent(name: String) {
        logEvent(name, Bundle())
    }

    /**
     * Logs the given name with an empty bundle, the same as trackEvent.
     */
    fun navigateTo(name: String) {
        logEvent(name, Bundle())
    }

    fun logAddToCart(productId: Int, price: PriceInfo, productName: String, quantity: Int, category: String) {
        logEvent("add_to_cart", itemParams(productId, price, productName, quantity, category))
    }

    fun trackAddProduct(productId: Int, price: PriceInfo, productName: String, quantity: Int, category: String) {
        logEvent("add_to_cart", itemParams(productId, price, productName, quantity, category))
    }

    fun logPurchaseItem(productId: Int, price: PriceInfo, productName: String, quantity: Int, category: String) {
        val params = itemParams(productId, price, productName, quantity, category)
        // The total is the unit price times the quantity, as a double: for example, 199.5 and 3
        // give 598.5.
        params.putDouble("value", price.value.toDouble() * quantity)
        logEvent("purchase", params)
    }

    fun trackToPayment() {
        logEvent("begin_checkout", Bundle())
    }

    /**
     * The item id goes as text, so 42 becomes "42". Quantity is stored as a long and price as a
     * double.
     */
    private fun itemParams(productId: Int, price: PriceInfo, productName: String, quantity: Int, category: String): Bundle {
        val params = Bundle()
        params.putString("item_id", productId.toString())
        params.putString("item_name", productName)
        params.putString("item_category", category)
        params.putLong("quantity", quantity.toLong())
        params.putDouble("price", price.value.toDouble())
        params.putString("currency", price.currency)
        return params
    }
}
