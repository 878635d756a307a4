/*
 * Builds Mixpanel events for product, restaurant, login, registration and checkout actions and
 * sends them through the MixpanelAPI obtained at construction. Events with properties go through
 * trackEvent with a JSONObject, while login, registration and the payment click are tracked by
 * name alone.
 */
package app.client.core.storage

import android.content.Context
import app.model.PriceInfo
import com.mixpanel.android.mpmetrics.MixpanelAPI
import foodle.platform.a0d5.R
import org.json.JSONObject

/**
 * Sends events to Mixpanel. MixpanelAPI keeps one instance per project token, so every tracker
 * shares it; the token is the string resource mixpanel_token.
 */
class MixpanelTracker(val context: Context) {

    /**
     * Looked up once when the tracker is built. Reading the token needs the context's resources,
     * so the context must be usable at construction.
     */
    val api: MixpanelAPI = MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token))

    val mixpanelApi: MixpanelAPI
        get() = api

    /**
     * The id Mixpanel keeps for this install.
     */
    val userId: String
        get() = api.distinctId

    val appStartEvent = "app_start"

    val restaurantOpenEvent = "open_rest"

    /**
     * The key for the restaurant name in both trackOpenRestaurant and productProperties.
     */
    val restaurantNameProperty = "restaurant"

    fun trackEvent(name: String, properties: JSONObject) {
        api.track(name, properties)
    }

    fun trackAddProduct(restaurantName: String, category: String, productName: String, price: PriceInfo) {
        trackEvent("add_product", productProperties(restaurantName, category, productName, price))
    }

    /**
     * Sends the same add_product event as trackAddProduct.
     */
    fun trackAddToCart(restaurantName: String, category: String, productName: String, price: PriceInfo) {
        trackEvent("add_product", productProperties(restaurantName, category, productName, price))
    }

    fun trackProductOrdered(restaurantName: String, category: String, productName: String, price: PriceInfo) {
        trackEvent("product_ordered", productProperties(restaurantName, category, productName, price))
    }

    fun trackOpenRestaurant(restaurantName: String) {
        val properties = JSONObject()
        properties.put(restaurantNameProperty, restaurantName)
        trackEvent(restaurantOpenEvent, properties)
    }

    fun trackLogin() {
        api.track("auth")
    }

    fun trackRegistration() {
        api.track("registration")
    }

    fun trackToPayment() {
        api.track("to_payment_click")
    }

    /**
     * Builds a new JSONObject on each call. Price is stored as a double, so a PriceInfo value of
     * 250 becomes 250.0, stored next to its currency.
     */
    private fun productProperties(restaurantName: String, category: String, productName: String, price: PriceInfo): JSONObject {
        val properties = JSONObject()
        properties.put(restaurantNameProperty, restaurantName)
        properties.put("category", category)
        properties.put("product", productName)
        properties.put("price", price.value.toDouble())
        properties.put("currency", price.currency)
        return properties
    }
}
