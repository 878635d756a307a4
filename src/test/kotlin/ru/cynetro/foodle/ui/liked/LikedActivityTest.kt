/*
 * Checks the liked screen, a restaurant list and a dish list behind a two-position slider, filled
 * from what the signed-in user liked. The test likes restaurant 2 through the repository and
 * product 101 through the API directly, sets the point distances are measured from, then opens the
 * activity. row() scrolls a position into view and idles so its holder is bound before the test
 * looks inside it.
 */
package ru.cynetro.foodle.ui.liked

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.network.params.ProductLikeParams
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.findText
import ru.cynetro.foodle.idleMain

@RunWith(RobolectricTestRunner::class)
class LikedActivityTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // Scrolling first makes the RecyclerView bind that position; for a row off screen
        // findViewHolderForAdapterPosition would return null and the !! would throw.
        list.scrollToPosition(position)
        idleMain()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun showsTheLikedRestaurantsAndDishes() {
        session.signIn("79990001122")
        repository.likeRestaurant(2, true).blockingGet()
        repository.api.likeProduct(101, ProductLikeParams(true)).blockingGet()
        // The address screens keep the chosen point; the list measures distances from it.
        repository.setAddressLine("55.7558, 37.6173")

        val activity = Robolectric.buildActivity(LikedActivity::class.java).setup().get()
        // The lists arrive, then the slider opens on the restaurants 200 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val rests = activity.findViewById<RecyclerView>(R.id.likedRestsRecyclerView)
        val dishes = activity.findViewById<RecyclerView>(R.id.likedProductsRecyclerView)
        assertEquals(View.VISIBLE, rests.visibility)
        assertEquals(View.GONE, dishes.visibility)
        // The restaurant list shows two entries, Sushi Point above Trattoria Demo, while the dish
        // list stays hidden until the slider's dishes label is clicked.
        assertEquals(2, rests.adapter!!.itemCount)
        row(rests, 0).findText("Sushi Point")
        row(rests, 1).findText("Trattoria Demo")

        activity.twoPositionSliderView.findText("Блюда").performClick()
        assertEquals(View.VISIBLE, dishes.visibility)
        assertEquals(1, dishes.adapter!!.itemCount)
        row(dishes, 0).findText("Margherita")
    }
}
