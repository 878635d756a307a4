/*
 * Checks the path from a 401 to a fresh start. The repository's failed call maps to an OAUTH
 * ApiException and enqueues job 1001. Running HttpUnauthorizedJobIntentService's work then clears
 * the token, resets the tips percentage and starts StartActivity.
 */
package ru.cynetro.foodle.background.interceptor

import android.app.job.JobScheduler
import android.content.Intent
import androidx.core.app.JobIntentService
import app.remote.error.ApiException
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
import org.robolectric.shadows.ShadowLooper
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.start.StartActivity

@RunWith(RobolectricTestRunner::class)
class HttpUnauthorizedJobIntentServiceTest {

    private lateinit var session: BackendSession

    @Before
    fun setUp() {
        // Rx work meant for the io scheduler runs on the calling thread, so each blocking call and
        // any job it enqueues are done before the next assertion.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        session = BackendSession()
        // JobIntentService caches its enqueuer (and the JobScheduler of the application it was
        // first given) in a static map that outlives the application of an earlier test.
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun tearDown() {
        session.stop()
        // Restores the default schedulers so no later test inherits the trampoline.
        RxJavaPlugins.reset()
    }

    @Test
    fun a401OnAStaleTokenEnqueuesTheJobThatClearsTheSessionAndRestarts() {
        val scheduler = session.app.getSystemService(JobScheduler::class.java)
        val repository = session.repository

        // Another error (a 422) schedules nothing.
        runCatching { repository.sendCode("").blockingAwait() }
        assertTrue(scheduler.allPendingJobs.isEmpty())

        repository.token = "stale-token"
        // 10 differs from the 20 the job leaves behind, so the reset shows.
        repository.tipsPercent = 10
        val error = runCatching { repository.loadProfile().blockingGet() }.exceptionOrNull() as ApiException
        assertEquals(ApiException.ApiExceptionType.OAUTH, error.type)
        assertEquals(listOf(1001), scheduler.allPendingJobs.map { it.id })

        val service = Robolectric.buildService(HttpUnauthorizedJobIntentService::class.java).create().get()
        // onHandleWork is protected, so it is reached by reflection on JobIntentService. The call
        // dispatches to the service's override and runs the job's work directly, without the
        // JobScheduler.
        JobIntentService::class.java.getDeclaredMethod("onHandleWork", Intent::class.java)
            .apply { isAccessible = true }
            .invoke(service, Intent())
        // Runs anything the work left on the main looper before the token and the started activity
        // are read.
        ShadowLooper.idleMainLooper()

        assertEquals("", repository.token)
        assertEquals(20, repository.tipsPercent)
        val restart = shadowOf(session.app).nextStartedActivity
        assertEquals(StartActivity::class.java.name, restart.component!!.className)
    }
}
