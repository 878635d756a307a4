/*
 * Checks that the order history screen splits the signed-in user's orders into an active list and
 * a finished list, and that tapping a finished order opens its order screen. Both the io and the
 * new-thread schedulers are trampolined, so the screen's loads finish on the test thread before
 * its rows are read.
 */
package ru.cynetro.foodle.ui.orderhistory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import ru.cynetro.foodle.idleMain
import ru.cynetro.foodle.placeOrder
import ru.cynetro.foodle.ui.order.OrderActivity

@RunWith(RobolectricTestRunner::class)
class OrderHistoryActivityTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    /** The status texts the list's rows show, top to bottom. */
    private fun statuses(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this
        // assumes every row fits on the Robolectric screen.
        val row = list.findViewHolderForAdapterPosition(it)!!.itemView
        // Each row shows its status in one of two texts: the red one counts when its container is
        // visible, the gray one otherwise.
        val tv = if (row.findViewById<View>(R.id.redStatus).visibility == View.VISIBLE) R.id.redTv else R.id.grayTv
        row.findViewById<TextView>(tv).text.toString()
    }

    @Test
    fun activeOrdersApartFromTheHistory() {
        session.signIn("79990001122")
        // Three orders are placed: one paid in cash, one cancelled directly through the api, and
        // one left as placed.
        val waiting = session.placeOrder()
        repository.payCash(waiting.id).blockingGet()
        val cancelled = session.placeOrder()
        repository.api.cancelOrder(cancelled.id).blockingGet()
        session.placeOrder()

        val activity = Robolectric.buildActivity(OrderHistoryActivity::class.java).setup().get()
        idleMain()
        val active = activity.findViewById<RecyclerView>(R.id.recyclerViewActiveOrders)
        val history = activity.findViewById<RecyclerView>(R.id.recyclerViewOrdersHistory)
        // The two unfinished orders, with the cash one first; the backend lists these from its
        // active endpoint and lists only final statuses from its history endpoint.
        assertEquals(listOf("Waiting for the restaurant", "Waiting for payment"), statuses(active))
        assertEquals(listOf("Cancelled by you"), statuses(history))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.activeOrdersTv).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.completedOrdersTv).visibility)

        // The first history row is the cancelled order, the only order there.
        history.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        // The order id travels under the extra key ending in restID, which PaymentActivityTest
        // also expects.
        assertEquals(cancelled.id.toInt(), next.extras!!.getInt("ru.cynetro.foodle.extras.restID"))
    }
}
