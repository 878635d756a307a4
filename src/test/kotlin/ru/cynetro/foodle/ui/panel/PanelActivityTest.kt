package ru.cynetro.foodle.ui.panel

import android.content.Intent
import android.webkit.CookieManager
import android.webkit.WebView
import foodle.platform.a0d5.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.FoodleApp

/** Robolectric's WebView loads nothing, so the panel page is played by calling its client. */
@RunWith(RobolectricTestRunner::class)
class PanelActivityTest {

    private val prefs = (RuntimeEnvironment.getApplication() as FoodleApp).appComponent.getPreferencesHelper()

    @Test
    fun thePanelsAuthCookieBecomesThePanelTokenUntilTheLoginPageAndTelLinksDial() {
        val activity = Robolectric.buildActivity(PanelActivity::class.java).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://panel.example/", shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        CookieManager.getInstance().setCookie("https://panel.example/", "lang=ru")
        CookieManager.getInstance().setCookie("https://panel.example/", "auth-token=panel-5f2c")
        client.doUpdateVisitedHistory(webView, "https://panel.example/orders", false)
        assertEquals("panel-5f2c", prefs.panelToken)

        client.onPageFinished(webView, "https://panel.example/login")
        assertEquals("", prefs.panelToken)

        client.shouldOverrideUrlLoading(webView, "tel:+70000000000")
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+70000000000", dial.dataString)
    }
}
