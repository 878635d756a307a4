/*
 * Plays the panel WebView's page events by calling its WebViewClient by hand. It checks what the
 * screen writes into the app's preferences: the panel token taken from the auth-token cookie, the
 * clearing of that token on the login page, and the sent state of the push token. Only the second
 * test starts a backend session, and tearDown stops it when there is one.
 */
package ru.cynetro.foodle.ui.panel

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.FoodleApp
import ru.cynetro.foodle.idleMain

/** Robolectric's WebView loads nothing, so the panel page is played by calling its client. */
@RunWith(RobolectricTestRunner::class)
class PanelActivityTest {

    /**
     * This is the application's own preferences helper, so values the screen writes are read back
     * here directly.
     */
    private val prefs = (RuntimeEnvironment.getApplication() as FoodleApp).appComponent.getPreferencesHelper()
    private var session: BackendSession? = null

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        session?.stop()
    }

    @Test
    fun thePanelsAuthCookieBecomesThePanelTokenUntilTheLoginPageAndTelLinksDial() {
        val activity = Robolectric.buildActivity(PanelActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://panel.example/", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // A second cookie is set, so the token must be picked out of the cookie string by its
        // auth-token name rather than taken whole.
        CookieManager.getInstance().setCookie("https://panel.example/", "lang=ru")
        CookieManager.getInstance().setCookie("https://panel.example/", "auth-token=panel-5f2c")
        // The token is taken on a history update of the page, here the orders page.
        client.doUpdateVisitedHistory(webView, "https://panel.example/orders", false)
        assertEquals("panel-5f2c", prefs.panelToken)

        client.onPageFinished(webView, "https://panel.example/login")
        // Reaching the login page empties the stored token.
        assertEquals("", prefs.panelToken)

        // A tel: link goes to the dialer as an ACTION_DIAL intent with the same URI.
        client.shouldOverrideUrlLoading(webView, "tel:+70000000000")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+70000000000", dial.dataString)
    }

    @Test
    fun aPendingPushTokenGoesToThePanelApiAndAgainUnderThePanelSessionAfterItsLogin() {
        session = BackendSession().apply { routePanelApi() }
        // This is set only in this test, after the session exists; tearDown resets it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        prefs.pushToken = "fcm-panel-1"
        prefs.setPushTokenSent(false)

        val activity = Robolectric.buildActivity(PanelActivity::class.java).setup().get()
        idleMain()
        // The pending token is sent when the screen opens.
        assertTrue(prefs.isPushTokenSent())
        val webView = activity.findViewById<WebView>(R.id.webView)
        val client = shadowOf(webView).webViewClient
        // The login page marks the token unsent, so it goes out again after the next login.
        client.onPageFinished(webView, "https://panel.example/login")
        assertEquals(false, prefs.isPushTokenSent())

        CookieManager.getInstance().setCookie("https://panel.example/", "auth-token=panel-77")
        client.doUpdateVisitedHistory(webView, "https://panel.example/orders", false)
        idleMain()
        assertTrue(prefs.isPushTokenSent())
        // The backend logs one such line per panel/v1/push call, ending in that call's Auth-Token
        // header. Two lines therefore mean two sends, and the second went under the new panel-77
        // session.
        val stored = session!!.backend.logLines().filter { "Panel push token stored" in it }
        assertEquals(2, stored.size)
        assertTrue(stored[1], stored[1].endsWith("panel session 'panel-77'"))
    }
}
