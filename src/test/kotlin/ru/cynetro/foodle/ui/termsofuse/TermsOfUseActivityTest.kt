/*
 * Checks which document the terms screen shows. Opened from the login screen's agreement link, it
 * shows the personal data consent; opened with openOption "terms", it shows the user agreement.
 * shownText starts the screen, drains the main looper so the loaded text is in place, and returns
 * what the content view shows.
 */
package ru.cynetro.foodle.ui.termsofuse

import android.content.Intent
import android.os.Looper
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
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class TermsOfUseActivityTest {

    private lateinit var session: BackendSession

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        session = BackendSession()
    }

    @After
    fun tearDown() {
        session.stop()
        RxJavaPlugins.reset()
    }

    private fun shownText(intent: Intent): String {
        val activity = Robolectric.buildActivity(TermsOfUseActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.textViewTermsOfUseContent.text.toString()
    }

    @Test
    fun theLoginsAgreementLinkShowsTheConsentAndTermsShowTheAgreement() {
        // A LoginActivity is built only so its agreement link can be tapped and the intent it
        // starts can be captured.
        val login = Robolectric.buildActivity(
            LoginActivity::class.java, LoginActivity.createIntent(session.app, -1, "", "")
        ).setup().get()
        login.findViewById<android.view.View>(foodle.platform.a0d5.R.id.loginAgreementTextView).performClick()
        val privacy = shadowOf(login).nextStartedActivity
        assertEquals(TermsOfUseActivity::class.java.name, privacy.component!!.className)

        // The backend serves these texts from its personal-data-processing-consent and
        // customer-agreement endpoints.
        assertTrue(shownText(privacy).startsWith("By signing in you agree that your name, phone number"))
        // This intent is built by hand and carries only the openOption extra.
        val terms = Intent(session.app, TermsOfUseActivity::class.java).putExtra("openOption", "terms")
        assertTrue(shownText(terms).contains("This agreement sets out how orders are placed"))
    }
}
