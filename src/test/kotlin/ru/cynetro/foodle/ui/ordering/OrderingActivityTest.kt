/*
 * Drives OrderingActivity under Robolectric for a signed-in BackendSession whose cart is filled
 * through the repository. Each test builds the screen from createIntent with a restaurant id, a
 * service type string and a persons count. It then advances the main looper 300 ms so the screen
 * data and the sliders are in place before any click. Outcomes are read back from the next started
 * activity and from repository state: the placed order, the cart, the active orders and the
 * profile's addresses. The trampoline io scheduler makes each repository call finish before the
 * looper runs.
 */
package ru.cynetro.foodle.ui.ordering

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.model.OrderStatus
import app.model.ServiceType
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import ru.cynetro.foodle.ui.order.OrderActivity
import ru.cynetro.foodle.tap
import androidx.recyclerview.widget.RecyclerView
import app.model.UserAddress
import app.search.handlers.AddressPickerSheet
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

@RunWith(RobolectricTestRunner::class)
class OrderingActivityTest {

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

    @Test
    fun payByCashAndConfirmPlacesTheOrder() {
        session.signIn("79990001122")
        repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 20).blockingGet()

        // The type and persons arguments come back on the created order as ServiceType.EXPORT and
        // 2 persons.
        val intent = OrderingActivity.createIntent(session.app, 1, "EXPORT", "2")
        val activity = Robolectric.buildActivity(OrderingActivity::class.java, intent).setup().get()
        // The screen data arrives, then the sliders are laid out 200 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val cash = activity.getString(R.string.ordering_payment_cash)
        activity.findViewById<View>(R.id.paymentSlider).findText(cash).performClick()
        activity.findViewById<View>(R.id.confirmButton).performClick()
        idleMain()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(OrderActivity::class.java.name, next.component!!.className)
        // The started OrderActivity carries the new order's id under this key, and the id is used
        // to fetch the order from the backend.
        val orderId = next.extras!!.getInt("ru.cynetro.foodle.extras.restID")
        val order = repository.getOrderInfo(orderId.toString()).blockingGet()
        assertEquals(ServiceType.EXPORT, order.type)
        assertEquals(2, order.persons)
        // Paid by cash, the order waits for the restaurant instead of for an online payment.
        assertEquals(OrderStatus.VALIDATION, order.status)
        // Placing the order empties the cart.
        assertEquals(0, repository.loadCart().blockingGet().count)
    }

    /**
     * Builds the screen for one person and waits the same 300 ms, so the payment slider and
     * warnings are laid out before the caller reads them.
     */
    private fun open(type: String): OrderingActivity {
        val intent = OrderingActivity.createIntent(session.app, 1, type, "1")
        val activity = Robolectric.buildActivity(OrderingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        return activity
    }

    @Test
    fun confirmHeldBackBelowTheMinimumAndWithoutAnApartment() {
        session.signIn("79990001122")
        // A cappuccino (190) is 110 below the restaurant's minimum of 300: the warning blocks the
        // order.
        repository.addProduct(104, 1, 0, "", 0, arrayListOf(), 0, 20).blockingGet()
        val small = open("EXPORT")
        val warning = small.findViewById<TextView>(R.id.minimalCostWarning)
        assertEquals(View.VISIBLE, warning.visibility)
        // 300 minimum minus 190 in the cart gives the 110 the warning text starts with.
        assertTrue(warning.text.startsWith("110"))
        small.findViewById<View>(R.id.confirmButton).performClick()
        idleMain()
        // No started activity means the confirm click sent nothing.
        assertNull(shadowOf(small).nextStartedActivity)

        // A delivery to a saved address without the apartment is not sent either.
        repository.addProduct(102, 2, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        repository.addAddress(55.757, 37.618, "", "", "", "", "2 Central Square", 0).blockingGet()
        val delivery = open("DELIVERY")
        assertEquals(View.GONE, delivery.findViewById<View>(R.id.minimalCostWarning).visibility)
        assertEquals("2 Central Square", delivery.findViewById<TextView>(R.id.editTextDeliveryAddress).text.toString())
        delivery.findViewById<View>(R.id.confirmButton).performClick()
        idleMain()
        // The error text is expected to be somewhere in the activity's window.
        delivery.window.decorView.findText(delivery.getString(R.string.ordering_delivery_empty_parameters_error))
        assertNull(shadowOf(delivery).nextStartedActivity)
        val orders = repository.getActiveOrders().blockingGet()
        // Both order lists are empty, so nothing reached the backend.
        assertTrue(orders.activeOrders.isEmpty() && orders.formalizedOrders.isEmpty())
    }

    @Test
    fun aDeliveryWithoutASavedAddressStillLoadsTheScreen() {
        session.signIn("79990001122")
        repository.addProduct(102, 2, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        // What Rx could hand to no one would end the app on a device.
        val uncaught = ArrayList<Throwable>()
        // Collects any error Rx could not deliver. The reset() in stop() removes this handler
        // again.
        RxJavaPlugins.setErrorHandler { uncaught.add(it) }
        val delivery = open("DELIVERY")
        // With no saved address the field stays empty instead of being filled.
        assertEquals("", delivery.findViewById<TextView>(R.id.editTextDeliveryAddress).text.toString())
        // Finding the cash option shows the payment slider was still filled, so the screen
        // finished loading.
        delivery.findViewById<View>(R.id.paymentSlider).findText(delivery.getString(R.string.ordering_payment_cash))
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun theSettingsIconOfASavedAddressOpensItOnTheMapAndDeletesNothing() {
        session.signIn("79990001122")
        repository.addProduct(102, 2, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        repository.addAddress(55.757, 37.618, "", "", "", "", "2 Central Square", 0).blockingGet()
        val delivery = open("DELIVERY")
        // Tapping the address field opens the saved-address picker, found below by its fragment
        // tag.
        delivery.findViewById<View>(R.id.editTextDeliveryAddress).tap()
        val sheet = delivery.supportFragmentManager.findFragmentByTag("MyAddressBottomSheet") as AddressPickerSheet
        // Position 0 is the single address added above.
        val row = sheet.requireView().findViewById<RecyclerView>(R.id.addresses_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(R.id.settings).tap()

        val next = shadowOf(delivery).nextStartedActivity
        assertEquals(YandexMapAddressActivity::class.java.name, next.component!!.className)
        assertEquals("2 Central Square", next.getParcelableExtra<UserAddress>("ru.cynetro.foodle.extras.userAddress")!!.address)
        // The profile still lists the address, so the settings icon only opened the map.
        assertEquals(listOf("2 Central Square"), repository.loadProfile().blockingGet().userAddresses.map { it.address })
    }
}
