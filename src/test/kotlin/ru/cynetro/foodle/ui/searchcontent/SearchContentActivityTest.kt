/*
 * Robolectric tests drive the search screen against a backend session. Each test reaches home, may
 * seed the cart through the repository, sets the currency mode, builds the activity and types
 * queries into its SearchView. It then advances the main looper by fixed milliseconds so the
 * delayed search fires. Results are read back from the recycler's adapter and its nested product
 * rows, and the backend's log lines count search requests. IO scheduling is swapped for trampoline
 * before each test and reset after, so repository calls in a test run inline.
 */
package ru.cynetro.foodle.ui.searchcontent

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.cart.ui.LikedProductsAdapter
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
import org.robolectric.annotation.Config
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.tap
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import ru.cynetro.foodle.ui.reachHome
import java.time.Duration
import ru.cynetro.foodle.findText
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1200dp")
class SearchContentActivityTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @Before
    fun trampoline() {
        // Work scheduled on the IO scheduler runs on the calling thread, so it finishes inside the
        // call that starts it rather than on a background thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        // Restores the default schedulers so the trampoline does not carry into other test
        // classes.
        RxJavaPlugins.reset()
        session.stop()
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task posted for that span; the
     * tests use it to pass the search delay.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openSearch(margheritaInTheCart: Boolean = false): SearchContentActivity {
        session.reachHome()
        // Margherita, 30 cm with extra cheese, put in the cart from the menu.
        if (margheritaInTheCart) repository.addProduct(101, 1, 1, "", 0, arrayListOf(10012, 10021), 0, 20).blockingGet()
        // The home screen's takeaway tile stores this mode.
        repository.setCurrency("EXPORT")
        val activity = Robolectric.buildActivity(SearchContentActivity::class.java).setup().get()
        // Lets tasks posted while the activity starts run before any typing.
        idleFor(100)
        return activity
    }

    /**
     * Counts every search request the backend has logged, so it only measures requests made within
     * one test.
     */
    private fun searches() = session.backend.logLines().count { it.contains("GET /v2/restaurants/search") }

    /**
     * With submit false the search depends on the query text changing, not on a submit.
     */
    private fun SearchContentActivity.type(text: String) =
        findViewById<SearchView>(R.id.searchView).setQuery(text, false)

    private fun SearchContentActivity.found() =
        (findViewById<RecyclerView>(R.id.searchRecyclerView).adapter as LikedProductsAdapter).results

    /** The first result's rows as they are bound now: a cart change binds the results again. */
    private fun SearchContentActivity.restaurantRow() =
        findViewById<RecyclerView>(R.id.searchRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView

    /**
     * Holds the first dish of the first restaurant; the non-null assertion fails the test when no
     * row is bound there.
     */
    private fun SearchContentActivity.dishRow() =
        restaurantRow().findViewById<RecyclerView>(R.id.productsRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun typedDishIsFoundAndAddedToTheCart() {
        val activity = openSearch()
        activity.type("pepp")
        // The 1100 ms wait passes the search delay: the typing test shows no request 999 ms after
        // the last keystroke and one by 1199 ms.
        idleFor(1100)

        val found = activity.found()
        assertEquals(listOf("Trattoria Demo"), found.map { it.name })
        assertEquals(listOf("Pepperoni"), found[0].products.map { it.name })

        activity.dishRow().findViewById<View>(R.id.buttonPlus).tap()
        idleFor(500)

        val cart = repository.loadCart().blockingGet()
        assertEquals(listOf("Pepperoni" to 1), cart.products.map { it.name to it.quantity })
        assertEquals("1", activity.dishRow().findViewById<TextView>(R.id.productQuantity).text.toString())

        // The cart's bar stands whole at the bottom of the screen, over no result.
        val bar = activity.findViewById<View>(R.id.cartViewLayout)
        // A true result only says some part shows; the equal heights below show none of the bar is
        // clipped.
        val shown = Rect().also { assertTrue(bar.getGlobalVisibleRect(it)) }
        assertEquals(bar.height, shown.height())
        // Equal bottoms put the bar's lower edge at the lower edge of the search layout.
        assertEquals(Rect().also { activity.findViewById<View>(R.id.searchLayout).getGlobalVisibleRect(it) }.bottom, shown.bottom)
        activity.restaurantRow().findViewById<View>(R.id.restaurant_name).tap()
        // Reading nextStartedActivity consumes that intent, so the next check sees only the cart's
        // start.
        assertEquals(TestRestaurantInfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        bar.tap()
        assertEquals(CartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun minusOnTheCartsLastDishWithExtrasTakesTheBarOutOfSight() {
        val activity = openSearch(margheritaInTheCart = true)
        activity.type("marg")
        idleFor(1100)
        val bar = activity.findViewById<View>(R.id.cartViewLayout)
        assertTrue(bar.getGlobalVisibleRect(Rect()))

        activity.dishRow().findViewById<View>(R.id.buttonMinus).tap()
        idleFor(500)
        // The Margherita line had quantity 1, so one minus leaves the cart empty.
        assertEquals(0, repository.loadCart().blockingGet().count)
        // False means no part of the bar is visible on screen.
        assertFalse(bar.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun oneCharacterIsIgnoredAndFastTypingSearchesOnce() {
        val activity = openSearch()
        activity.type("p")
        idleFor(1100)
        // A single character sends no request even after the full wait.
        assertEquals(0, searches())

        activity.type("mi")
        idleFor(500)
        activity.type("mis")
        // Worked timing: "mi" at 0 ms and "mis" at 500 ms; at 1499 ms nothing has been sent,
        // because the second keystroke restarted the wait.
        idleFor(999)
        assertEquals(0, searches())
        idleFor(200)
        assertEquals(1, searches())
        // single() also requires exactly one restaurant in the results.
        assertEquals(listOf("Miso soup"), activity.found().single().products.map { it.name })
    }

    @Test
    fun aDishTwiceInTheCartShowsItsSumAndLeavesTheCartAsItWas() {
        session.reachHome()
        // The same Margherita twice, with other extras: two lines of the cart.
        repository.addProduct(101, 1, 1, "", 0, arrayListOf(10012, 10021), 0, 20).blockingGet()
        // The different extras make a second cart line for the same dish.
        repository.addProduct(101, 1, 1, "", 0, arrayListOf(10011, 10022), 0, 20).blockingGet()
        repository.setCurrency("EXPORT")
        val controller = Robolectric.buildActivity(SearchContentActivity::class.java).setup()
        idleFor(100)
        val activity = controller.get()
        activity.type("marg")
        idleFor(1100)
        // The dish row shows the sum of both lines, 1 + 1 = 2.
        assertEquals("2", activity.dishRow().findViewById<TextView>(R.id.productQuantity).text.toString())

        // The two lines must stay separate with quantity 1 each after the pause and resume, and
        // the row still shows 2.
        controller.pause().resume()
        idleFor(100)
        assertEquals(listOf(1, 1), activity.presenter.order!!.products.map { it.quantity })
        assertEquals("2", activity.dishRow().findViewById<TextView>(R.id.productQuantity).text.toString())
    }

    @Test
    fun aSearchThatCannotReachTheServerSaysSo() {
        val activity = openSearch()
        // The backend stops only after the screen has opened, so the search request is what fails.
        session.backend.stop()
        activity.type("pepp")
        idleFor(1100)
        // The extra 100 ms gives the failed request's message time to show before findText looks
        // it up in the view tree.
        idleFor(100)
        activity.window.decorView.findText(activity.getString(R.string.error_unexpected))
    }

    @Test
    fun aCartThatCannotBeClearedForAnotherRestaurantsDishSaysSo() {
        session.reachHome()
        // A Philadelphia roll of the second restaurant is in the cart.
        repository.addProduct(201, 1, 1, "", 0, arrayListOf(), 0, 20).blockingGet()
        repository.setCurrency("EXPORT")
        val activity = Robolectric.buildActivity(SearchContentActivity::class.java).setup().get()
        idleFor(100)
        activity.type("pepp")
        idleFor(1100)
        activity.dishRow().findViewById<View>(R.id.buttonPlus).tap()
        idleFor(500)
        // The cart holds another restaurant's roll, so the plus opens a confirmation dialog.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The backend stops after the dialog appears, so only the request made on confirming
        // fails.
        session.backend.stop()
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleFor(100)
        activity.window.decorView.findText(activity.getString(R.string.error_unexpected))
    }
}
