/*
 * Drives the cart screen through taps against a session whose cart already holds one dish, and
 * checks the screen's text, the cart the backend returns and the activity started next. start
 * gives the install a guest token, sets the four order modes the slider offers and adds the dish.
 * Each test then opens the activity with open() and acts through tapRow or direct clicks, calling
 * idle() after every action because the screen's results arrive through the main looper. Checkout
 * ends in LoginActivity for a guest and OrderingActivity for a signed-in user, and two tests
 * follow on into those screens.
 */
package ru.cynetro.foodle.ui.cart

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.findText
import ru.cynetro.foodle.tap
import ru.cynetro.foodle.ui.login.LoginActivity
import ru.cynetro.foodle.ui.ordering.OrderingActivity
import java.time.Duration

/**
 * The 1600dp screen height leaves room for every row of the carts used here, so the RecyclerView
 * holds each row as a child and getChildAt reaches it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class CartActivityTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    /**
     * Trampoline comes first so repository calls complete on the calling thread, and
     * refreshAuthToken runs before addProduct so the dish goes into that guest session's cart.
     */
    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        repository.refreshAuthToken().blockingGet()
        // The order modes as the config stores them at start.
        session.prefs.apply {
            preorderAvailable = true; deliveryAvailable = true; togoAvailable = true; waiterAvailable = true
            preorderName = "Pre-order"; deliveryName = "Delivery"; togoName = "Takeaway"; waiterName = "At the table"
        }
        // Margherita, 30 cm with extra cheese: 450 + 150 + 60.
        repository.addProduct(101, 1, 1, "", 0, arrayListOf(10012, 10021), 0, 20).blockingGet()
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    /**
     * Ten rounds of 300 ms of looper time, 3 s in all, each followed by a short real sleep so work
     * running on other threads can post its result before the next round.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    /**
     * Flattens a view tree depth first, each view before its children; the tests search the
     * slider's subtree for a TextView by its label.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets the
     * first cart load reach the views.
     */
    private fun open() = Robolectric.buildActivity(CartActivity::class.java, CartActivity.createIntent(session.app))
        .setup().get().also { idle() }

    /**
     * row is the RecyclerView child index, which matches the cart position only while every row is
     * laid out from the top.
     */
    private fun CartActivity.tapRow(button: Int, row: Int = 0) {
        recyclerViewCartProducts.getChildAt(row).findViewById<View>(button).tap()
        idle()
    }

    private fun cart() = repository.loadCart().blockingGet()

    /**
     * Starting from one dish at 660, plus makes two (2 × 660 = 1320) and keeps both selected
     * modifications, and minus returns to 660. One press each on persons and tips plus the
     * Pre-order label store 2 persons, 11 % tips and cart type 10. A guest checking out is then
     * sent to LoginActivity with the mode and the persons count in extras.
     */
    @Test
    fun changeTheCartThenCheckOutAsAGuest() {
        val activity = open()
        assertEquals("Trattoria Demo", activity.restName.text.toString())
        assertEquals("660 ₽", activity.cartPrice.text.toString())

        activity.tapRow(R.id.buttonPlus)
        assertEquals(listOf(2), cart().products.map { it.quantity })
        assertEquals(listOf(10012, 10021), cart().products.single().modifications.flatMap { it.items }.filter { it.selected }.map { it.id })
        assertEquals("1320 ₽", activity.cartPrice.text.toString())
        activity.tapRow(R.id.buttonMinus)
        assertEquals(660, cart().cost.value.toInt())
        assertEquals("660 ₽", activity.cartPrice.text.toString())

        activity.personsButtonPlus.performClick()
        activity.tipsButtonPlus.performClick()
        idle()
        views(activity.threePositionSliderView).first { it is TextView && it.text == "Pre-order" }.performClick()
        idle()
        assertEquals("2", session.prefs.personsAmount)
        assertEquals(11, cart().tipsPercent)
        assertEquals(10, cart().cartType)

        activity.toOrderingLayout.tap()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertEquals("PREORDER", next.getStringExtra("ru.cynetro.foodle.extras.selectedType"))
        assertEquals("2", next.getStringExtra("ru.cynetro.foodle.extras.personsQuantity"))
    }

    /**
     * Two more dishes make three lines: the toolbar count reads " (3)" and the rows show the names
     * in the cart's order.
     */
    @Test
    fun eachLineOfAThreeLineCartShowsAndTakesItsOwnTouch() {
        repository.addProduct(102, 1, 1, "", 0, arrayListOf(), 0, 20).blockingGet()
        repository.addProduct(105, 1, 1, "", 0, arrayListOf(), 0, 20).blockingGet()
        val activity = open()
        assertEquals(" (3)", activity.findViewById<TextView>(R.id.cartToolbarTitleAmount).text.toString())
        val names = cart().products.map { it.name }
        assertEquals(names, (0 until activity.recyclerViewCartProducts.childCount).map {
            activity.recyclerViewCartProducts.getChildAt(it).findViewById<TextView>(R.id.ProductNameTv).text.toString()
        })

        // Minus on the third row, whose quantity is 1, removes that line only, so the first two
        // names remain.
        activity.tapRow(R.id.buttonMinus, 2)
        assertEquals(names.dropLast(1), cart().products.map { it.name })
    }

    /**
     * With the profile loaded for a signed-in user, checkout skips login and opens
     * OrderingActivity.
     */
    @Test
    fun signedInCheckoutGoesToOrdering() {
        session.signIn("79990001122")
        repository.loadProfile().blockingGet()
        val activity = open()
        activity.toOrderingLayout.tap()
        idle()
        assertEquals(OrderingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aDeliveryCartShowsItsFeeThenGoesToCheckoutWithTheAddress() {
        session.signIn("79990001122")
        repository.loadProfile().blockingGet()
        repository.addAddress(55.757, 37.618, "", "", "", "", "2 Central Square", 0).blockingGet()
        // Cart type 40 is the delivery mode, as the DELIVERY extra checked below shows.
        repository.changeCartType(40).blockingGet()
        // 660 of dishes is below the free-delivery threshold of 700: the fee of 150 is added.
        val activity = open()
        assertEquals(" (1)", activity.findViewById<TextView>(R.id.cartToolbarTitleAmount).text.toString())
        assertEquals(1, activity.recyclerViewCartProducts.childCount)
        // The total 810 is 660 of dishes plus the 150 delivery fee, and the warning names the 40
        // still missing.
        assertEquals("810 ₽", activity.cartPrice.text.toString())
        assertEquals("150 ₽", activity.cartCostTextView.text.toString())
        assertEquals("40 ₽ до минимальной суммы заказа", activity.minimalCostWarning.text.toString())

        // With two dishes the total is 1320 = 2 × 660 with no fee added, and the warning is
        // hidden.
        activity.tapRow(R.id.buttonPlus)
        assertEquals("1320 ₽", activity.cartPrice.text.toString())
        assertEquals(View.GONE, activity.minimalCostWarning.visibility)
        activity.toOrderingLayout.tap()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals("DELIVERY", next.getStringExtra("ru.cynetro.foodle.extras.selectedType"))
        val ordering = Robolectric.buildActivity(OrderingActivity::class.java, next).setup().get().also { idle() }
        // OrderingActivity built from the started intent fills its delivery address field with the
        // address saved above.
        assertEquals("2 Central Square", ordering.editTextDeliveryAddress.text.toString())
    }

    /**
     * A guest picks Takeaway and is sent to login, where the ten typed digits reach the backend as
     * 79990001122 and the code logged for that number signs in. Login then starts OrderingActivity
     * itself, and paying in cash and confirming places an order of 660 whose id arrives in the
     * restID extra of the next screen.
     */
    @Test
    fun aGuestIsSentToLoginThenPlacesTheOrder() {
        // The home screen loads the guest's profile, which stores whether the phone is confirmed.
        repository.loadProfile().blockingGet()
        val activity = open()
        views(activity.threePositionSliderView).first { it is TextView && it.text == "Takeaway" }.performClick()
        idle()
        activity.toOrderingLayout.tap()
        idle()
        val toLogin = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        login.phoneEdittext.setText("9990001122")
        login.findViewById<View>(R.id.continueButton).tap()
        idle()
        // Setting the code text alone completes sign-in; no button is pressed.
        login.checkCodeEdittext.setText(session.backend.loggedCodeFor("79990001122"))
        idle()

        val toOrdering = shadowOf(login).nextStartedActivity
        assertEquals(OrderingActivity::class.java.name, toOrdering.component!!.className)
        val ordering = Robolectric.buildActivity(OrderingActivity::class.java, toOrdering).setup().get().also { idle() }
        ordering.findViewById<View>(R.id.paymentSlider).findText(ordering.getString(R.string.ordering_payment_cash)).performClick()
        ordering.findViewById<View>(R.id.confirmButton).performClick()
        idle()
        val orderId = shadowOf(ordering).nextStartedActivity.extras!!.getInt("ru.cynetro.foodle.extras.restID")
        assertEquals(660, repository.getOrderInfo(orderId.toString()).blockingGet().cost.value.toInt())
    }

    /**
     * Minus on a single dish of quantity 1 empties the cart, and the screen switches to its empty
     * layout with no rows.
     */
    @Test
    fun minusOnTheLastOneEmptiesTheCart() {
        val activity = open()
        activity.tapRow(R.id.buttonMinus)
        assertEquals(0, cart().count)
        assertEquals(View.VISIBLE, activity.emptyCartLayout.visibility)
        assertEquals(0, activity.recyclerViewCartProducts.childCount)
    }

    /**
     * After the trash icon empties the cart, a mode picked from the empty layout stores EXPORT as
     * the order type and closes the cart.
     */
    @Test
    fun theTrashEmptiesTheCartThenAModeLeavesTheCart() {
        val activity = open()
        activity.findViewById<View>(R.id.toolbarCartTrashIcon).performClick()
        idle()
        assertEquals(0, cart().count)
        assertEquals(View.VISIBLE, activity.emptyCartLayout.visibility)
        // The takeaway item exists in two places; whichever is on screen takes the click.
        listOf(activity.togoItem, activity.togoItemCartCopy).first { it.isShown }.performClick()
        idle()
        assertEquals("EXPORT", repository.orderType)
        assertTrue(activity.isFinishing)
    }
}
