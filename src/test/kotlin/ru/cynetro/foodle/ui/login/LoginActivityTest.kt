/*
 * Drives the login screen through phone entry and code entry against a session that already holds
 * a guest token. askForCode is the shared first half: it checks the send button stays off until
 * the number is complete, taps it and waits for the code field. Each test then enters the code the
 * backend logged, enters a wrong one, or lets the resend countdown run. It judges the result by
 * the stored token, the backend's log and the screen's state. tearDown resets the Rx hooks,
 * including the computation scheduler one test swaps in.
 */
package ru.cynetro.foodle.ui.login

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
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
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.tap
import java.time.Duration
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private lateinit var session: BackendSession
    /**
     * Kept so the wrong-code test can show the guest token is left in place.
     */
    private lateinit var guestToken: String

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        session = BackendSession()
        // The launcher gave this install a guest session before the user opens the login.
        guestToken = session.repository.refreshAuthToken().blockingGet().token
    }

    @After
    fun tearDown() {
        session.stop()
        RxJavaPlugins.reset()
    }

    /** Opens the login, types the phone and asks for the code with a touch on the button shown. */
    private fun askForCode(): LoginActivity {
        val intent = LoginActivity.createIntent(session.app, -1, "", "")
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        val getCode = activity.findViewById<Button>(R.id.continueButton)
        assertEquals(activity.getString(R.string.lbl_send_code), getCode.text.toString())
        assertFalse(getCode.isEnabled)
        // Nine digits keep the button disabled and ten enable it; the code then goes to
        // 79990001122, the typed digits with 7 in front.
        activity.phoneEdittext.setText("999000112")
        assertFalse(getCode.isEnabled)
        activity.phoneEdittext.setText("9990001122")
        assertTrue(getCode.isEnabled)
        getCode.tap()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.codeContainer).visibility)
        return activity
    }

    @Test
    fun theCodeTheBackendSentSignsInAndStoresTheToken() {
        val activity = askForCode()

        // Entering the code completes sign-in without a button; after the idle the activity
        // finishes and the guest token is replaced by a session whose profile carries the number.
        activity.checkCodeEdittext.setText(session.backend.loggedCodeFor("79990001122"))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.isFinishing)
        assertTrue(session.repository.token.isNotEmpty())
        assertEquals("79990001122", session.repository.loadProfile().blockingGet().phone)
    }

    @Test
    fun aWrongCodeShowsTheServersMessageAndStoresNothing() {
        val activity = askForCode()

        // A wrong code leaves the screen open with the server's message in a snackbar and the
        // guest token unchanged.
        activity.checkCodeEdittext.setText("00000")
        // The snackbar comes up through material's process-wide SnackbarManager queue, which in
        // full runs now and then had not shown it after a bare idle(): a second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val snackbarText = activity.window.decorView.findViewById<TextView>(R.id.snackbar_text)
        assertEquals("Wrong code", snackbarText.text.toString())
        assertFalse(activity.isFinishing)
        assertEquals(guestToken, session.repository.token)

        // The code step's own button asks the server again with what the field holds.
        fun checks() = session.backend.logLines().count { "POST /v2/auth/check-code" in it }
        // Counting check-code requests before and after shows exactly one new request per tap; the
        // token stays the guest's because the code is still wrong.
        val before = checks()
        activity.findViewById<View>(R.id.sendCodeButton).tap()
        assertEquals(before + 1, checks())
        assertEquals(guestToken, session.repository.token)
    }

    @Test
    fun resendAfterTheCountdownSendsAnotherCodeToTheSameNumber() {
        // The TestScheduler replaces the computation scheduler before the screen is built, so the
        // resend countdown moves only when advanced by hand.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val activity = askForCode()
        fun sent() = session.backend.logLines().count { "SMS code for 79990001122" in it }
        assertEquals(1, sent())

        // 30 seconds of scheduler time run the countdown out, and the idle lets the screen update
        // the resend text before it is tapped.
        clock.advanceTimeBy(30, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        activity.timerResendSmsTextView.tap()
        // The second SMS goes to the same number as the first.
        assertEquals(2, sent())
    }
}
