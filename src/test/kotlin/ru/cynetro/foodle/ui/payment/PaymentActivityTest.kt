/*
 * Takes the payment screen through a failed and then a paid payment for the same order. Both
 * attempts must return to the order screen, and the completion flag in preferences and the
 * backend's order status tell them apart. pay plays the WebView's part: it fetches the payment
 * page itself and hands the redirect the page answers with to the screen's page client.
 */
package ru.cynetro.foodle.ui.payment

import android.webkit.WebView
import app.di.api.PaymentRepository
import app.model.OrderStatus
import foodle.platform.a0d5.R
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.placeOrder
import ru.cynetro.foodle.ui.order.OrderActivity

@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {

    private val session = BackendSession()
    private val prefs get() = session.prefs

    @After
    fun stop() = session.stop()

    /**
     * Opens the payment screen on the URL and hands its page client the address the backend's
     * page redirects to, as the WebView would; returns the screen.
     */
    private fun pay(paymentUrl: String, orderId: Int): PaymentActivity {
        val intent = PaymentActivity.createIntent(session.app, paymentUrl, orderId, 520f)
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webViewPaymentActivity)
        assertEquals(paymentUrl, shadowOf(webView).lastLoadedUrl)
        val page = URL(paymentUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the backend's 302 can be read. Its Location is
        // payment-success for an order marked paid; otherwise the backend marks the payment failed
        // and points to payment-failure.
        page.instanceFollowRedirects = false
        val redirect = page.getHeaderField("Location")
        page.disconnect()
        // The screen reacts to the result address as if the WebView were about to load it.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, redirect)
        return activity
    }

    /**
     * Both outcomes must close the payment screen and open the order screen for the same order.
     */
    private fun assertBackToOrder(activity: PaymentActivity, orderId: Int) {
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        assertEquals(orderId, next.extras!!.getInt("ru.cynetro.foodle.extras.restID"))
    }

    @Test
    fun failedThenPaidPaymentReturnsToTheOrder() {
        session.signIn("79990001122")
        val order = session.placeOrder()
        val orderId = order.id.toInt()
        // formUrl is the backend's payment form address for this order, and the same URL serves
        // both attempts below.
        val paymentUrl = PaymentRepository(session.repository.api).preAuthorize(order.id, "").blockingGet().data!!.formUrl!!

        val failed = pay(paymentUrl, orderId)
        assertBackToOrder(failed, orderId)
        // A failed payment leaves the last-order-complete flag unset and puts the order in
        // ERROR_PAY.
        assertFalse(prefs.sharedPreferences.getBoolean(prefs.lastOrderCompleteKey, false))
        assertEquals(OrderStatus.ERROR_PAY, session.repository.getOrderInfo(order.id).blockingGet().status)

        // Once the order is marked paid on the backend, the same form redirects to
        // payment-success.
        session.backend.markPaid(orderId.toLong())
        val paid = pay(paymentUrl, orderId)
        assertBackToOrder(paid, orderId)
        assertTrue(prefs.sharedPreferences.getBoolean(prefs.lastOrderCompleteKey, false))
        assertEquals(OrderStatus.PAID, session.repository.getOrderInfo(order.id).blockingGet().status)
    }
}
