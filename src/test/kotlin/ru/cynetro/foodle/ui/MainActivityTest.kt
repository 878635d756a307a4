/*
 * Drives MainActivity's home and search tabs under Robolectric against a BackendSession seeded by
 * reachHome. Each test builds the activity, drains the main looper and then reads the home
 * fragment's binding, the current tab or the next started activity. Clicks on home tiles are
 * expected to switch to the search tab and to store the chosen mode in session prefs, which the
 * assertions read back. The io scheduler is replaced by trampoline for each test and reset
 * afterwards, so repository work completes before the looper is drained. Later tests cover news
 * sheets, a pushed id that is not loaded, recreation and releasing presenters on destroy.
 */
package ru.cynetro.foodle.ui

import android.Manifest
import android.os.Looper
import android.view.View
import app.main.home.NewsPromotionSheet
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.findText
import ru.cynetro.foodle.idleMain
import ru.cynetro.foodle.placeOrder
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.qr.QrScannerActivity
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import ru.cynetro.foodle.ui.search.SearchFragment
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val session = BackendSession()

    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    @Test
    fun homeShowsNewsPromosOrdersAndTileOpensSearch() {
        session.reachHome()
        // Places one order, so exactly one active-order row is expected on the home screen.
        session.placeOrder()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val home = activity.mainFragment.binding!!
        assertEquals("Добро пожаловать!", home.greetingText.text.toString())
        // The list counts come from the backend's seeded news, promos and orders, not from the UI.
        assertEquals(4, home.newsList.adapter!!.itemCount)
        assertEquals(2, home.promoList.adapter!!.itemCount)
        assertEquals(1, home.activeOrdersList.adapter!!.itemCount)

        assertEquals(View.VISIBLE, home.deliveryItem.visibility)
        home.deliveryItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.search_dest, activity.currentTab)
        assertTrue(activity.searchFragment.isVisible)
        // The delivery tile writes the mode to prefs, and the search list then holds only
        // restaurants that offer it.
        assertEquals("DELIVERY", session.prefs.selectedBehavior)
        assertEquals(listOf("Trattoria Demo", "Sushi Point"), activity.searchFragment.restaurants.map { it.name })
    }

    @Test
    fun threeModesUseTheAlternativeTilesAndTheWaiterTileOpensTheScanner() {
        session.reachHome()
        // A config without takeaway leaves delivery, pre-order and the waiter.
        session.prefs.togoAvailable = false
        // With the camera permission already granted, the waiter tile is expected to start the
        // scanner activity at once.
        shadowOf(session.app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val home = activity.mainFragment.binding!!
        // With one mode switched off, all four main tiles hide and the alternative set shows, with
        // takeaway left out.
        assertEquals(listOf(View.GONE, View.GONE, View.GONE, View.GONE),
            listOf(home.deliveryItem, home.exportItem, home.preorderItem, home.cameraItem).map { it.visibility })
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE),
            listOf(home.deliveryAltItem, home.exportAltItem, home.preorderAltItem, home.cameraAltItem).map { it.visibility })

        home.cameraAltItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(QrScannerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        home.preorderAltItem.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.search_dest, activity.currentTab)
        assertEquals("PREORDER", session.prefs.selectedBehavior)
    }

    @Test
    fun newsCardOpensItsSheetWhoseActionOpensTheRestaurant() {
        session.reachHome()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleMain()

        val home = activity.mainFragment.binding!!
        home.promoList.findText("10% off your first order")
        home.promoList.findText("Pizza week")
        // The news item whose action opens Trattoria Demo (id 1), brought into view as a user scrolls.
        val position = activity.mainFragment.newsAdapter.items.indexOfFirst { it.title == "Spring menu" }
        home.newsList.scrollToPosition(position)
        idleMain()
        // RecyclerView only creates holders for rows it lays out, so the scroll and the idle must
        // come before this lookup.
        val card = home.newsList.findViewHolderForAdapterPosition(position)!!.itemView
        card.findText("New dishes at Trattoria Demo")
        card.findText("Spring menu")
        card.performClick()
        idleMain()

        // single() also fails if the click opened the sheet twice.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<NewsPromotionSheet>().single()
        sheet.requireView().findText("Open the menu").performClick()
        idleMain()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TestRestaurantInfoActivity::class.java.name, started.component!!.className)
        // A default of 0 makes a missing extra fail the check, since the expected id is 1.
        assertEquals(1, started.getIntExtra(TestRestaurantInfoActivity.EXTRA_ID, 0))
        // After its action starts the restaurant screen, the sheet is expected to be gone.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun aPushedNewsItemThatIsNotLoadedOpensNothingAndTheNewsStillShow() {
        session.reachHome()
        // An id that none of the loaded news items has.
        session.repository.setPushNewsId("missing")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One second of looper time runs delayed posts. An alpha of 1 shows the list was not left
        // faded while it waited for the pushed item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(1f, activity.mainFragment.binding!!.newsList.alpha)
        assertTrue(activity.supportFragmentManager.fragments.none { it is NewsPromotionSheet })
    }

    @Test
    fun aRecreatedMainHoldsEachTabOnceAndKeepsTheTabThatWasShown() {
        session.reachHome()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleMain()
        // The delivery tile switches to the search tab, which must still be the shown tab after
        // recreation.
        controller.get().mainFragment.binding!!.deliveryItem.performClick()
        idleMain()

        controller.recreate()
        idleMain()
        val activity = controller.get()
        val fragments = activity.supportFragmentManager.fragments
        // A count of one per type shows recreation reused the restored tab fragments instead of
        // adding new ones.
        assertEquals(1, fragments.count { it is MainFragment })
        assertEquals(1, fragments.count { it is SearchFragment })
        assertEquals(R.id.search_dest, activity.currentTab)
        assertTrue(activity.searchFragment.isVisible)
        assertFalse(activity.mainFragment.isVisible)
    }

    @Test
    fun aClosedMainScreenLetsGoOfItsTabs() {
        session.reachHome()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idleMain()
        val activity = controller.get()
        activity.bottomNavigationView.findViewById<View>(R.id.search_dest).performClick()
        idleMain()
        // The presenters are captured before destroy, because the fragments cannot be reached from
        // the activity afterwards.
        val home = activity.mainFragment.presenter
        val search = activity.searchFragment.presenter
        controller.pause().stop().destroy()
        // A null view means each presenter dropped its reference to the destroyed fragment.
        assertEquals(null, home.view)
        assertEquals(null, search.view)
    }
}
