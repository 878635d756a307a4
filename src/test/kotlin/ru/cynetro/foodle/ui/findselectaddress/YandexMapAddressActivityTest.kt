/*
 * Exercises the address screen under a guest token, covering both ways in: an address passed in
 * the intent and one found by typing into the search field. Each test opens the activity with
 * open(), acts on its fields and confirm button, idles, then reads the saved address back from the
 * repository. createIntent leads on to MainActivity after saving, while createIntentWithRestId
 * checks the address against that restaurant's delivery area and then only finishes. started() is
 * how the tests read which screens were launched.
 */
package ru.cynetro.foodle.ui.findselectaddress

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.model.UserAddress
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
import org.robolectric.shadows.ShadowToast
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.MainActivity
import java.time.Duration

/**
 * The address comes in as the screen's address extra (as the address list opens it) and the user
 * confirms or edits it, or the user finds a new one through the map stand-in's search.
 */
@RunWith(RobolectricTestRunner::class)
class YandexMapAddressActivityTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @Before
    fun start() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        repository.refreshAuthToken().blockingGet()
    }

    @After
    fun stop() {
        RxJavaPlugins.reset()
        session.stop()
    }

    private fun idle() = repeat(10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    private fun open(intent: Intent) =
        Robolectric.buildActivity(YandexMapAddressActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Builds an address with id 0 and the last four fields null; only the coordinates and the text
     * line matter to these tests.
     */
    private fun address(lat: String, long: String, text: String) = UserAddress(0, lat, long, text, null, null, null, null)

    /**
     * nextStartedActivity hands out each started intent once and gives null when none remain,
     * which ends the sequence, so one call drains them all in start order.
     */
    private fun started(activity: YandexMapAddressActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    @Test
    fun confirmAnAddressSavesItAndGoesOnToMain() {
        val activity = open(YandexMapAddressActivity.createIntent(session.app, address("55.7560", "37.6180", "Central Square, 1")))
        assertEquals("Central Square, 1", activity.addressEditText.text.toString())
        activity.apartmentEditText.setText("12")
        activity.levelEditText.setText("3")
        activity.confirmButton.performClick()
        idle()

        val saved = repository.getAddresses(1).blockingGet().single()
        // The coordinates come back as 55.756 and 37.618, without the trailing zeros of the
        // 55.7560 and 37.6180 passed in; flat 12 and floor 3 come from the two extra fields.
        assertEquals(listOf("Central Square, 1", "55.756", "37.618", "12", "3"), listOf(saved.address, saved.lat, saved.long, saved.flat, saved.floor))
        assertEquals("Central Square, 1", repository.selectedAddress)
        assertTrue(activity.isFinishing)
        assertTrue(started(activity).contains(MainActivity::class.java.name))
    }

    @Test
    fun aFirstRunUserFindsANewAddressAndConfirmsIt() {
        // As StartActivity opens it for a user with no address yet.
        val activity = open(YandexMapAddressActivity.createIntent(session.app, null))
        activity.addressEditText.requestFocus()
        activity.addressEditText.setText("harbour 12")
        idle()
        val result = activity.addressesRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Harbour Street, 12", result.findViewById<TextView>(R.id.streetHouse).text.toString())
        // Picking the result fills the address and its point, which are saved as 55.7601, 37.6251.
        result.performClick()
        idle()
        activity.confirmButton.performClick()
        idle()

        val saved = repository.getAddresses(1).blockingGet().single()
        assertEquals(listOf("Harbour Street, 12", "55.7601", "37.6251"), listOf(saved.address, saved.lat, saved.long))
        assertTrue(activity.isFinishing)
        assertTrue(started(activity).contains(MainActivity::class.java.name))
    }

    @Test
    fun anAddressNeedsACommaAndARestaurantThatDeliversThere() {
        // From the cart, for Sushi Point (7 km around 55.76, 37.625).
        val far = open(YandexMapAddressActivity.createIntentWithRestId(session.app, address("55.9000", "37.9000", "Far Road, 9"), 2))
        far.addressEditText.setText("Far Road 9")
        far.confirmButton.performClick()
        idle()
        // "Far Road 9" has no comma between street and house, so confirming only shows the
        // submit-address toast.
        assertEquals(far.getString(R.string.map_submit_address_toast), ShadowToast.getTextOfLatestToast())

        far.addressEditText.setText("Far Road, 9")
        far.confirmButton.performClick()
        idle()
        // With the comma the format passes, but the point at 55.9, 37.9 lies outside restaurant
        // 2's area, so a dialog explains and the screen stays open.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.startsWith("К сожалению ресторан не может"))
        assertFalse(far.isFinishing)

        // A point inside the area is saved to the list read with getAddresses(2), and the screen
        // finishes without starting MainActivity.
        val near = open(YandexMapAddressActivity.createIntentWithRestId(session.app, address("55.7601", "37.6251", "Harbour Street, 12"), 2))
        near.confirmButton.performClick()
        idle()
        assertEquals(listOf("Harbour Street, 12"), repository.getAddresses(2).blockingGet().map { it.address })
        assertTrue(near.isFinishing)
        assertFalse(started(near).contains(MainActivity::class.java.name))
    }
}
