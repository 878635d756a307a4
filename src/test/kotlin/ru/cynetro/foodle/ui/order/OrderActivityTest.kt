/*
 * Checks the order screen under Robolectric against a backend session. Each test signs in, places
 * an order through the session and opens OrderActivity for it. It then compares the shown views
 * with the order status the repository reads back from the backend. Before each test,
 * Schedulers.io() is replaced by a trampoline, so work the app puts there runs at once on the test
 * thread; after each test the plugins are reset and the session is stopped.
 */
package ru.cynetro.foodle.ui.order

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.model.OrderStatus
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.idleMain
import ru.cynetro.foodle.placeOrder
import ru.cynetro.foodle.tap
import ru.cynetro.foodle.ui.cart.CartActivity

@RunWith(RobolectricTestRunner::class)
class OrderActivityTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        // RxJavaPlugins is global, so without this reset the trampoline would stay in place for
        // test classes that run later in the same JVM.
        RxJavaPlugins.reset()
        session.stop()
    }

    /**
     * Builds and fully starts a new OrderActivity on each call; the session's ids are strings
     * while the screen takes an Int, so a non-numeric id throws NumberFormatException here.
     */
    private fun open(orderId: String): OrderActivity {
        val intent = OrderActivity.createIntent(session.app, orderId.toInt())
        val activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        idleMain()
        return activity
    }

    /**
     * Presses the positive button of the dialog shown most recently, then drains the looper so the
     * result of the cancel request reaches the views; the cast fails if that dialog is not an
     * appcompat AlertDialog.
     */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
    }

    @Test
    fun statusCancelAndRepeat() {
        session.signIn("79990001122")
        val order = session.placeOrder()
        // Paying cash before the screen opens decides the status it shows, here the
        // awaiting-confirmation title.
        repository.payCash(order.id).blockingGet()

        val activity = open(order.id)
        assertEquals("Заказ № ${order.orderNumber}", activity.findViewById<TextView>(R.id.orderNumber).text.toString())
        assertEquals("Ожидает подтверждения", activity.findViewById<TextView>(R.id.orderStatusTitle).text.toString())

        activity.findViewById<View>(R.id.cancelOrderButton).tap()
        confirmDialog()
        // Read from the backend rather than the screen, so this checks that the cancel request
        // reached the server.
        assertEquals(OrderStatus.CANCELED_BY_USER, repository.getOrderInfo(order.id).blockingGet().status)
        // After a cancel, the screen swaps its buttons in place without being reopened.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cancelOrderButton).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.repeatOrderButton).visibility)

        activity.findViewById<View>(R.id.repeatOrderButton).tap()
        // nextStartedActivity is null when nothing was started, so the !! fails the test if the
        // repeat button opens no screen.
        assertEquals(CartActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(1, repository.loadCart().blockingGet().count)
    }

    @Test
    fun finishedOrderIsNotCancelledAgain() {
        session.signIn("79990001122")
        val order = session.placeOrder()
        val activity = open(order.id)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cancelOrderButton).visibility)

        // The order is cancelled elsewhere while this screen still offers to cancel it: the
        // backend refuses the second cancel and the screen stays as it is.
        repository.api.cancelOrder(order.id).blockingGet()
        // The cancel button is still offered because this screen has not reloaded since the direct
        // api cancel.
        activity.findViewById<View>(R.id.cancelOrderButton).tap()
        confirmDialog()
        // A refused cancel must not close the screen.
        assertFalse(activity.isFinishing)
        assertEquals(OrderStatus.CANCELED_BY_USER, repository.getOrderInfo(order.id).blockingGet().status)

        // Opened again, the finished order offers a repeat and no cancel.
        val reopened = open(order.id)
        // A fresh activity loads the order anew, so it reflects the finished status.
        assertEquals(View.GONE, reopened.findViewById<View>(R.id.cancelOrderButton).visibility)
        assertEquals(View.VISIBLE, reopened.findViewById<View>(R.id.repeatOrderButton).visibility)
    }
}
