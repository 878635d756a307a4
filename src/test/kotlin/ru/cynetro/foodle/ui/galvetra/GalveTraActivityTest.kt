/*
 * Checks the bonus history screen for a signed-in user after one paid order. The test places an
 * order through the session helper, marks it paid on the backend, opens the activity and idles the
 * main looper, then reads the title and amount of every row.
 */
package ru.cynetro.foodle.ui.galvetra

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
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.idleMain
import ru.cynetro.foodle.placeOrder

@RunWith(RobolectricTestRunner::class)
class GalveTraActivityTest {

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
    fun listsTheBonusEntries() {
        session.signIn("79990001122")
        val order = session.placeOrder()
        session.backend.markPaid(order.id.toLong())

        val activity = Robolectric.buildActivity(GalveTraActivity::class.java).setup().get()
        idleMain()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewGalveTra)
        val rows = (0 until list.adapter!!.itemCount).map {
            // Each position must already have a bound holder here; a row outside the laid-out area
            // would give null and the !! would throw.
            val row = list.findViewHolderForAdapterPosition(it)!!.itemView
            row.findViewById<TextView>(R.id.bonusTitle).text.toString() + " " + row.findViewById<TextView>(R.id.bonusAmount).text
        }
        // Rows are compared sorted, so their order on screen does not matter; the entries are the
        // welcome bonus of 100 and the 26 earned for the order, named by its order number.
        assertEquals(listOf("Welcome bonus 100", "Earned for order ${order.orderNumber} 26").sorted(), rows.sorted())
    }
}
