/*
 * Checks the waiter screen's restaurant list and its search box. It advances the main looper's
 * clock by set amounts, so delayed work on the main thread runs before each check.
 */
package ru.cynetro.foodle.ui.waiter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.di.waiter.RestaurantsAdapter
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.reachHome
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WaiterActivityTest {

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

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun listsTableRestaurantsAndFiltersThemBySearch() {
        session.reachHome()
        val activity = Robolectric.buildActivity(WaiterActivity::class.java).setup().get()
        // 100 ms lets the first load reach the adapter and hide the progress bar.
        idleFor(100)
        val list = activity.findViewById<RecyclerView>(R.id.searchRecyclerViewWaiter)
        fun shown() = (list.adapter as RestaurantsAdapter).items.map { it.name }
        // Sushi Point takes no table visits.
        assertEquals(listOf("Trattoria Demo", "Burger Yard"), shown())
        assertEquals(View.GONE, activity.progressBar.visibility)

        val search = activity.findViewById<SearchView>(R.id.searchViewWaiter)
        search.setQuery("ital", false)
        // More than a second of looper time passes, so a search that runs after a delay has had
        // time to fire before the list is read.
        idleFor(1100)
        assertEquals(listOf("Trattoria Demo"), shown())

        search.setQuery("sushi", false)
        idleFor(1100)
        // No listed restaurant matches, so the empty-result text is shown.
        assertEquals(View.VISIBLE, activity.emptyResultText.visibility)

        search.setQuery("", false)
        // Only 10 ms pass, so an empty query must restore the full list without the search delay.
        idleFor(10)
        assertEquals(listOf("Trattoria Demo", "Burger Yard"), shown())
        assertEquals(View.GONE, activity.emptyResultText.visibility)
    }
}
