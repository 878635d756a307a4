/*
 * Runs the launcher screen against a backend session and checks which screen it goes on to. A
 * first start opens the intro with the server's onboarding pages. A returning user goes to Main or
 * to the address map. A push tap opens nothing from the start flow itself, and dynamic links lead
 * to Main. The effects of the links are checked in a Main screen started from the launcher's own
 * intent; each test drains the main looper before reading the next started screen.
 */
package ru.cynetro.foodle.ui.start

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.model.ConfigOnbording
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.intro.IntroActivity
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

@RunWith(RobolectricTestRunner::class)
class StartActivityTest {

    private lateinit var session: BackendSession

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        session = BackendSession()
        // Granted up front, so the start flow finds the notification permission already given.
        shadowOf(session.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        session.stop()
        RxJavaPlugins.reset()
    }

    /** Runs the launcher and returns the screen it went on to. */
    private fun startAndFollow(): Intent {
        val activity = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // This is null when the launcher started nothing, which makes the callers' component!!
        // fail.
        return shadowOf(activity).nextStartedActivity
    }

    /** Signed in, past the intro, with a saved address. */
    private fun returningUser() {
        session.signIn("79990001122")
        session.prefs.introShown = true
        session.repository.setSavedAddress("Lenina 1")
        // Coordinates are stored as one "lat,lng" string.
        session.repository.setSavedCoordinates("55.75,37.61")
    }

    @Test
    fun firstStartGetsAGuestSessionAndOpensTheIntroWithTheServersPages() {
        val next = startAndFollow()

        assertEquals(IntroActivity::class.java.name, next.component!!.className)
        // The pages come from the config the backend serves; its onboarding entries keep their
        // titles, and only their image addresses are rewritten.
        val pages = next.getParcelableArrayListExtra<ConfigOnbording>("intro_onboardings")!!
        assertEquals(listOf("Order ahead", "Delivery", "Bonus points"), pages.map { it.configOnbordingText.title })
        // A guest session: the backend's check-code without a body makes a new user when the
        // request carries no known token.
        assertTrue(session.repository.token.isNotEmpty())
    }

    @Test
    fun returningUserGoesToMainWithASavedAddressElseToTheAddressMap() {
        returningUser()
        val token = session.repository.token

        assertEquals(MainActivity::class.java.name, startAndFollow().component!!.className)
        // A token the server still knows is kept.
        assertEquals(token, session.repository.token)

        // A token the server no longer knows is replaced by a new session; without an address
        // the user picks one on the map.
        session.repository.token = "stale-token"
        // An empty saved address counts as none.
        session.repository.setSavedAddress("")
        assertEquals(YandexMapAddressActivity::class.java.name, startAndFollow().component!!.className)
        assertNotEquals("stale-token", session.repository.token)
        assertTrue(session.repository.token.isNotEmpty())
    }

    @Test
    fun aPushTapIsLoggedAndWithholdsTheUsualNextScreen() {
        returningUser()
        // A push tap arrives as a start intent carrying the action and order id extras.
        val tap = Intent(session.app, StartActivity::class.java).putExtra("action", "order.approve").putExtra("order_id", "42")

        val activity = Robolectric.buildActivity(StartActivity::class.java, tap).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The Main -> order stack goes out through TaskStackBuilder, which Robolectric does not
        // record; the start flow itself must not open Main on top of it.
        assertNull(shadowOf(activity).nextStartedActivity)
        // The backend must accept exactly two analytics events during this start.
        assertEquals(2, session.backend.logLines().count { it.endsWith("POST /v2/analytics/get -> 200") })
    }

    /** A resolved dynamic link as Play services hands it to the app: inside the start intent. */
    private fun linkIntent(link: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Fails if the manifest stops routing such a VIEW link to StartActivity.
        assertEquals(StartActivity::class.java.name, session.app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        // setClass makes the intent explicit, and the link data goes under the extra key that
        // Firebase Dynamic Links reads from an intent.
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(null, link, 0, 0L, null, null),
            intent.setClass(session.app, StartActivity::class.java), "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
        return intent
    }

    /** Starts from the link and opens the Main screen that the start flow goes on to. */
    private fun openMainFrom(link: String): MainActivity {
        val start = Robolectric.buildActivity(StartActivity::class.java, linkIntent(link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent the launcher produced is replayed into a real MainActivity, so Main's own
        // link handling runs.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun aTableLinkOpensTheRestaurantsMenuAndAPromoLinkAppliesItsCode() {
        returningUser()
        // Set so the check below can show that handling the links leaves it unchanged.
        session.repository.pushToken = "fcm-token"

        val main = openMainFrom("https://m.eatery.example/?restaurant=1&table=7")
        val menu = shadowOf(main).nextStartedActivity
        assertEquals(TestRestaurantInfoActivity::class.java.name, menu.component!!.className)
        // The restaurant id and the table number both come from the link's query.
        assertEquals(1, menu.getIntExtra(TestRestaurantInfoActivity.EXTRA_ID, 0))
        assertEquals("7", session.repository.orderObservable())

        session.repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 20).blockingGet()
        val home = openMainFrom("https://eatery.example/?promocode=WELCOME10")
        // A promo link opens no further screen from Main.
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals(10, session.repository.loadCart().blockingGet().promoCode!!.amount)
        // The code stored from the link is emptied once it is applied.
        assertEquals("", session.repository.deepLinkPromoCode)
        assertEquals("fcm-token", session.repository.pushToken)
    }

    @Test
    fun aLinkWhoseDataIsNotJsonStillGoesOnToMain() {
        returningUser()
        // %7B decodes to an opening brace, so the data parameter is the text {bad, which is not
        // valid JSON.
        val link = linkIntent("https://eatery.example/?target=restaurant&data=%7Bbad")
        val start = Robolectric.buildActivity(StartActivity::class.java, link).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, shadowOf(start).nextStartedActivity.component!!.className)
    }
}
