/*
 * Checks the intro pager: how many pages it shows, where Next and Skip lead, and when the intro is
 * marked as shown. Pages come from the intro_onboardings extra, filled from the backend config,
 * or, with no extra, from three static pages. Leaving the intro goes to MainActivity when a saved
 * address exists and to the address map when none does. prefs.introShown stays false while the
 * user pages and is true once the intro is left.
 */
package ru.cynetro.foodle.ui.intro

import android.content.Intent
import android.os.Looper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

@RunWith(RobolectricTestRunner::class)
class IntroActivityTest {

    private lateinit var session: BackendSession

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        session = BackendSession()
    }

    @After
    fun tearDown() {
        session.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun nextWalksTheServersPagesThenGoesOnToMainWithASavedAddress() {
        // The config yields three pages here: two Next clicks reach index 2 with nothing started,
        // and the third leaves. The saved address and coordinates make that exit go to
        // MainActivity.
        val pages = ArrayList(session.repository.loadConfig("3.0.2").blockingGet().onbordings)
        session.repository.setSavedAddress("Lenina 1")
        session.repository.setSavedCoordinates("55.75,37.61")
        val intent = Intent(session.app, IntroActivity::class.java).putParcelableArrayListExtra("intro_onboardings", pages)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()

        activity.buttonNext.performClick()
        activity.buttonNext.performClick()
        // Idling lets the pager finish its page changes before currentItem is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, activity.viewPager.currentItem)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(session.prefs.introShown)

        activity.buttonNext.performClick()
        // Next on the last page starts MainActivity within the click itself.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(session.prefs.introShown)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun skipOnTheFirstStaticPageGoesToTheAddressMapWithoutASavedAddress() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        assertEquals(3, activity.viewPager.adapter!!.count)

        activity.textButtonSkip.performClick()
        // Skip on the first page with no saved address leads to the address map and still marks
        // the intro shown.
        assertEquals(YandexMapAddressActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(session.prefs.introShown)
    }

    @Test
    fun aFourthPageFromTheServerIsShownToo() {
        val pages = ArrayList(session.repository.loadConfig("3.0.2").blockingGet().onbordings)
        // A copy of the first page makes four; three clicks then land on index 3 with nothing
        // started, so the last page follows the list's size, not a fixed count.
        pages.add(pages[0])
        val intent = Intent(session.app, IntroActivity::class.java).putParcelableArrayListExtra("intro_onboardings", pages)
        val activity = Robolectric.buildActivity(IntroActivity::class.java, intent).setup().get()

        repeat(3) { activity.buttonNext.performClick() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.viewPager.currentItem)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
