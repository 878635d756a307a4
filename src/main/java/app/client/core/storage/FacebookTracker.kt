/*
 * Turns cart, purchase, registration, restaurant-view, deep-link and checkout actions into
 * Facebook app events. All of them are logged through one logger, made when the tracker is built,
 * and the product events share the parameter bundle from productParams.
 */
package app.client.core.storage

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger

/**
 * Sends app events to Facebook. The SDK is initialised once by the Application; each tracker
 * logs through its own AppEventsLogger.
 */
class FacebookTracker(val context: Context) {

    private val logger: AppEventsLogger = AppEventsLogger.newLogger(context)

    /**
     * This is the same key productParams uses for the product name, so a restaurant view and a
     * product event carry their name under one parameter.
     */
    val restaurantNameParam = AppEventsConstants.EVENT_PARAM_CONTENT

    fun logAddToCart(productName: String, category: String, currency: String) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, productParams(productName, category, currency))
    }

    /**
     * Logs the same added-to-cart event as logAddToCart.
     */
    fun trackAddProduct(productName: String, category: String, currency: String) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, productParams(productName, category, currency))
    }

    fun logPurchaseEvent(productName: String, category: String, currency: String) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_PURCHASED, productParams(productName, category, currency))
    }

    /**
     * Logs the event name alone, with no parameters.
     */
    fun logUserRagistrationEvent() {
        logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
    }

    fun logViewContent(restaurantName: String) {
        val params = Bundle()
        params.putString(restaurantNameParam, restaurantName)
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params)
    }

    /**
     * The app was opened from a deep link.
     */
    fun navigateTo() {
        logger.logEvent("open_by_deeplink")
    }

    fun trackToPayment() {
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
    }

    /**
     * Builds a new Bundle on each call and puts only these three values in it, all as strings.
     */
    private fun productParams(productName: String, category: String, currency: String): Bundle {
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, productName)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, category)
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        return params
    }
}
