/*
 * Drives TestRestaurantInfoActivity, a restaurant's menu screen, under Robolectric against a
 * BackendSession holding a guest token. Helpers build the screen for a restaurant id and find a
 * product row by its visible text. A click on a row opens a ProductBottomSheet, and cart changes
 * are checked through loadCart. idle() runs the looper in rounds with short real sleeps, so
 * results from work off the main thread get posted before assertions. The tests cover likes,
 * mandatory modifier groups, the clear-cart prompt for another restaurant, the row steppers, the
 * cart bar, and one product on two cart lines.
 */
package ru.cynetro.foodle.ui.restinfofix

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ModificationItemView
import app.dialog.ProductBottomSheet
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
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.tap
import ru.cynetro.foodle.ui.cart.CartActivity
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TestRestaurantInfoActivityTest {

    private val session = BackendSession()

    @Before
    fun start() {
        // Repository calls on the io scheduler run on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // A guest session, as the start screen gets one: likes need a token.
        session.repository.refreshAuthToken().blockingGet()
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    /**
     * Each round advances the looper clock 300 ms, then sleeps 20 ms of real time so posts from
     * other threads can arrive. Ten rounds cover 3 s of looper time.
     */
    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    /**
     * Depth-first with the parent before its children, so texts keep the on-screen reading order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Only each view's own visibility is checked, so a visible TextView inside a hidden parent
     * still counts.
     */
    private fun texts(v: View) = views(v).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() }

    private fun open(restaurantId: Int): TestRestaurantInfoActivity {
        val intent = TestRestaurantInfoActivity.createIntent(session.app, restaurantId, "")
        return Robolectric.buildActivity(TestRestaurantInfoActivity::class.java, intent).setup().get().also { idle() }
    }

    /**
     * Only rows the RecyclerView has laid out are searched. first throws if no row shows the name.
     */
    private fun row(activity: TestRestaurantInfoActivity, name: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewProducts)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(name) }
    }

    private fun sheetOf(activity: TestRestaurantInfoActivity, name: String): ProductBottomSheet {
        row(activity, name).performClick()
        idle()
        // last() takes the newest sheet when earlier ones are still in the fragment list.
        return activity.supportFragmentManager.fragments.filterIsInstance<ProductBottomSheet>().last()
    }

    private fun cartNames() = session.repository.loadCart().blockingGet().products.map { it.name }

    @Test
    fun browseTheMenuLikeAndAddAProductWithModifiers() {
        val activity = open(1)
        assertEquals("Trattoria Demo", activity.textViewName.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewProducts)
        // A category header is followed by name and price pairs.
        assertEquals(listOf("Pizza", "Margherita", "450 ₽", "Pepperoni", "520 ₽", "Pasta", "Carbonara", "480 ₽"), texts(list).take(8))

        row(activity, "Pepperoni").findViewById<View>(R.id.icLikeWhite).performClick()
        idle()
        assertEquals(listOf("Pepperoni"), session.repository.likedProductsAll.blockingGet().map { it.name })

        val sheet = sheetOf(activity, "Margherita")
        assertEquals("Margherita", sheet.textViewProductName.text.toString())
        // Clicks the checkbox of the first modifier whose text starts with the label.
        fun pick(label: String) = views(sheet.requireView()).filterIsInstance<ModificationItemView>()
            .first { it.itemText.startsWith(label) }.findViewById<View>(R.id.checkBox).performClick()

        // The size group is mandatory: without it nothing is sent.
        sheet.footerButtonAdd.performClick()
        idle()
        assertEquals(emptyList<String>(), cartNames())

        pick("30 cm")
        pick("Extra cheese")
        // The sheet's total includes the two chosen modifiers on top of the product's 450 price.
        assertEquals("660 ₽", sheet.productFullCost.text.toString())
        sheet.footerButtonAdd.performClick()
        idle()
        // Once the product is added, the sheet closes itself.
        assertFalse(sheet.isAdded)

        val cart = session.repository.loadCart().blockingGet()
        val line = cart.products.single()
        assertEquals("Margherita", line.name)
        // The ids of the selected modifier items, in the cart's order, match the two picks.
        assertEquals(listOf(10012, 10021), line.modifications.flatMap { it.items }.filter { it.selected }.map { it.id })
        assertEquals(660, cart.cost.value.toInt())
        assertEquals("660 ₽", activity.findViewById<TextView>(R.id.cartPrice).text.toString())
    }

    @Test
    fun addingFromAnotherRestaurantAsksToClearTheCart() {
        // Seeds the cart with a product the cart later lists as Philadelphia roll, which is not on
        // restaurant 1's menu.
        session.repository.addProduct(201, 1, 1, "", 0, arrayListOf(), 0, 20).blockingGet()
        val activity = open(1)
        fun addPepperoni(): AlertDialog? {
            sheetOf(activity, "Pepperoni").footerButtonAdd.performClick()
            idle()
            // Returns null if the latest dialog is not an AlertDialog. ShadowDialog keeps
            // reporting the last dialog shown, even after it was dismissed.
            return ShadowDialog.getLatestDialog() as? AlertDialog
        }

        val keep = addPepperoni()!!
        // The clear-cart message is expected as the second visible text in the dialog window.
        assertEquals(activity.getString(R.string.cart_clear_confirm_message), texts(keep.window!!.decorView)[1])
        keep.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // Declining leaves the other restaurant's product alone and adds nothing.
        assertEquals(listOf("Philadelphia roll"), cartNames())

        // Accepting clears the cart; the product that prompted it is not added.
        addPepperoni()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(emptyList<String>(), cartNames())

        // With the cart empty no prompt appears and the product goes straight in, which the cart
        // bar's 520 price confirms.
        addPepperoni()
        assertEquals(listOf("Pepperoni"), cartNames())
        assertEquals("520 ₽", activity.findViewById<TextView>(R.id.cartPrice).text.toString())
    }

    @Test
    fun theRowSteppersSetTheCountAndAProductWithModifiersOpensItsSheet() {
        val activity = open(1)
        fun tap(name: String, button: Int) {
            row(activity, name).findViewById<View>(button).performClick()
            idle()
        }
        tap("Pepperoni", R.id.buttonPlus)
        tap("Pepperoni", R.id.buttonPlus)
        // Plus, plus, minus leaves a count of 1 in both the cart and the row.
        tap("Pepperoni", R.id.buttonMinus)
        assertEquals(listOf(1), session.repository.loadCart().blockingGet().products.map { it.quantity })
        assertEquals("1", row(activity, "Pepperoni").findViewById<TextView>(R.id.productQuantity).text.toString())
        // Minus at a count of 1 removes the line from the cart.
        tap("Pepperoni", R.id.buttonMinus)
        assertEquals(emptyList<String>(), cartNames())

        // For a product with modifiers, plus opens its sheet instead of adding it.
        tap("Margherita", R.id.buttonPlus)
        assertEquals("Margherita", activity.supportFragmentManager.fragments.filterIsInstance<ProductBottomSheet>().last().textViewProductName.text.toString())
    }

    @Test
    fun onTheMenuTheCartBarOpensTheCartWithTheAddedProduct() {
        val activity = open(1)
        row(activity, "Pepperoni").findViewById<View>(R.id.buttonPlus).performClick()
        idle()
        // A tap on the bottom panel switches the screen to the menu and hides the panel.
        activity.fabRoot.tap()
        idle()
        assertEquals(View.GONE, activity.cartRoot.visibility)
        assertEquals("520 ₽", activity.findViewById<TextView>(R.id.cartPrice).text.toString())

        // The cart bar starts CartActivity; the intent is then built into a real activity to read
        // its list.
        activity.findViewById<View>(R.id.cartViewLayout).tap()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CartActivity::class.java.name, intent?.component?.className)
        val cart = Robolectric.buildActivity(CartActivity::class.java, intent).setup().get().also { idle() }
        assertTrue(texts(cart.recyclerViewCartProducts).contains("Pepperoni"))
    }

    @Test
    fun aProductTwiceInTheCartShowsItsSumAndLeavesTheCartAsItWas() {
        // The same Margherita twice, with other extras: two lines of the cart.
        session.repository.addProduct(101, 1, 1, "", 0, arrayListOf(10012, 10021), 0, 20).blockingGet()
        session.repository.addProduct(101, 1, 1, "", 0, arrayListOf(10011, 10022), 0, 20).blockingGet()
        val activity = open(1)
        // The row shows the sum over both cart lines: 1 + 1 = 2.
        assertEquals("2", row(activity, "Margherita").findViewById<TextView>(R.id.productQuantity).text.toString())
        // The presenter's cart still holds two separate lines of 1, so the menu merged nothing.
        assertEquals(listOf(1, 1), activity.cartAddRemovePresenter.cart!!.products.map { it.quantity })
    }
}
