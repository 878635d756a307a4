/*
 * Checks that the personal data screen shows the signed-in phone number and saves an edited name
 * when the user leaves the screen.
 */
package ru.cynetro.foodle.ui.personaldata

import android.view.View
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
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.idleMain

@RunWith(RobolectricTestRunner::class)
class PersonalDataActivityTest {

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
    fun leavingTheScreenSavesTheName() {
        session.signIn("79990001122")
        // The controller is kept so the rest of the lifecycle can be driven after back is pressed.
        val controller = Robolectric.buildActivity(PersonalDataActivity::class.java).setup()
        val activity = controller.get()
        idleMain()
        assertEquals("79990001122", activity.findViewById<android.widget.TextView>(R.id.editTextPhone).text.toString())

        activity.editTextName.setText("Anna Petrova")
        activity.findViewById<View>(R.id.arrowBack).performClick()
        assertTrue(activity.isFinishing)
        // Finishing alone does not move a Robolectric activity through pause, stop and destroy, so
        // they are run here; the name must be saved once they and the looper have run.
        controller.pause().stop().destroy()
        idleMain()

        // The name is read back from the backend profile, not from the screen.
        assertEquals("Anna Petrova", repository.loadProfile().blockingGet().name)
    }
}
