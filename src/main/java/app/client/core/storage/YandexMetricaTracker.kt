package app.client.core.storage

import android.content.Context
import com.yandex.metrica.YandexMetrica

/**
 * Sends events to AppMetrica. The Application activates YandexMetrica once with its API key;
 * the events here go through the same static reporter as the direct YandexMetrica calls.
 */
class YandexMetricaTracker(val context: Context) {

    fun reportEvent(name: String) {
        // Sent with no parameters.
        YandexMetrica.reportEvent(name)
    }

    fun sendEvent(name: String) {
        reportEvent(name)
    }

    /**
     * Sends the restaurant id as the "rest_id" parameter.
     */
    fun reportEventWithMap(name: String, restaurantId: Int) {
        // The id is sent as a number under "rest_id", e.g. rest_id = 12.
        YandexMetrica.reportEvent(name, mapOf<String, Any>("rest_id" to restaurantId))
    }

    fun openRestaurant(restaurantId: Int) {
        reportEventWithMap("open_rest", restaurantId)
    }

    fun logAddToCart(productId: Int) {
        reportProductEvent("add_product", productId)
    }

    fun trackAddProduct(productId: Int) {
        reportProductEvent("add_product", productId)
    }

    fun trackAddToCart(productId: Int) {
        reportProductEvent("add_product", productId)
    }

    fun reportAddToCart(productId: Int) {
        reportProductEvent("add_product", productId)
    }

    fun trackProductClick(productId: Int) {
        reportProductEvent("product_click", productId)
    }

    fun trackProductPurchase(productId: Int) {
        reportProductEvent("product_ordered", productId)
    }

    /**
     * The app was opened from a deep link.
     */
    fun navigateTo() {
        reportEvent("open_by_deeplink")
    }

    fun trackFirstOpen() {
        reportEvent("first_open")
    }

    private fun reportProductEvent(name: String, productId: Int) {
        // Product events carry only the id, under "product_id"; four methods send add_product this
        // same way.
        YandexMetrica.reportEvent(name, mapOf<String, Any>("product_id" to productId))
    }
}
