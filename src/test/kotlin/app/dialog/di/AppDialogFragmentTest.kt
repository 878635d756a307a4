/*
 * Drives MainActivity's profile tab under Robolectric against a BackendSession. Each test signs in
 * with reachHome, builds the activity, switches tabs through the bottom navigation and then
 * compares the views with what the repository returns. The io scheduler is replaced by trampoline
 * before every test, so repository calls finish on the calling thread. idle() drains the main
 * looper after every click, so posted UI work is done before an assertion reads the screen. One
 * test walks through the logout confirmation both ways; the other checks that an open loyalty
 * sheet survives recreation.
 */
package app.dialog.di

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.reachHome
import ru.cynetro.foodle.tap

@RunWith(RobolectricTestRunner::class)
class AppDialogFragmentTest {

    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with its own
     * BackendSession.
     */
    private val session = BackendSession()
    /**
     * A getter, so each use reads the session's current repository.
     */
    private val repository get() = session.repository

    @Before
    fun trampoline() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun stop() {
        // Puts back the default Rx schedulers so the trampoline override does not reach the next
        // test, then shuts the session down.
        RxJavaPlugins.reset()
        session.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast fails the test if no dialog was shown or the latest one is not an AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun profileTabShowsTheAccountAndLogoutAsksBeforeClearingTheSession() {
        session.reachHome()
        // Loaded before the activity is built, so the expected promo code comes from the same
        // backend state the screen shows.
        val profile = repository.loadProfile().blockingGet()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.bottomNavigationView.findViewById<View>(R.id.profile_dest).performClick()
        idle()

        val tab = activity.profileFragment
        assertTrue(tab.isVisible)
        val screen = tab.binding
        // The backend's first level and its welcome bonus.
        assertEquals("Bronze", screen.bonusView.text)
        assertEquals("100", screen.allBonusesAmount.text.toString())
        assertEquals(profile.promoCode!!.code, screen.promoCodeText.text.toString())
        // The sign-in layout stays hidden while an account is signed in; after the logout it is
        // expected to be visible.
        assertEquals(View.GONE, screen.profileLayout.visibility)

        // Declining the confirmation keeps the account.
        val token = repository.token
        screen.logoutButton.performClick()
        idle()
        assertEquals(activity.getString(R.string.profile_confirm_logout_message),
            latestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // An unchanged token shows that declining did not touch the session.
        assertEquals(token, repository.token)
        assertEquals(View.VISIBLE, screen.logoutButton.visibility)

        // The second round accepts, which must replace the token and empty the profile.
        screen.logoutButton.performClick()
        idle()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertNotEquals(token, repository.token)
        assertEquals("", repository.loadProfile().blockingGet().phone)
        assertEquals(View.VISIBLE, screen.profileLayout.visibility)
        assertEquals(View.GONE, screen.logoutButton.visibility)
        assertEquals(View.GONE, screen.promoCodeText.visibility)
    }

    @Test
    fun theLoyaltyCardStaysOpenWhenTheScreenIsRecreated() {
        session.reachHome()
        // Set before the activity is built, so the profile tab shows the loyalty card button that
        // is tapped below.
        session.prefs.showLoyalty = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        controller.get().bottomNavigationView.findViewById<View>(R.id.profile_dest).performClick()
        idle()
        controller.get().profileFragment.binding.loyaltyCardButton.tap()
        idle()

        // recreate() destroys and rebuilds the activity, so the sheet can only be found here if
        // the fragment manager restored it under its tag.
        val again = controller.recreate().get()
        idle()
        val sheet = again.supportFragmentManager.findFragmentByTag("LoyaltyCardBottomSheet") as LoyaltyCardBottomSheet
        assertEquals(repository.loadProfile().blockingGet().phone,
            sheet.requireView().findViewById<TextView>(R.id.phoneTextView).text.toString())
    }
}
