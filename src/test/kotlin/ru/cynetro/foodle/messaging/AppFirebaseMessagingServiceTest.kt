/*
 * Checks how the messaging service handles a new push token and an incoming data message, each run
 * against a fresh BackendSession. setUp sends Rx io work to the trampoline scheduler so the
 * requests the service starts finish inside the call. tearDown stops the session before resetting
 * the Rx hooks. The token test walks three states in order (signed in, signed out, signed out with
 * a panel token) and reads the stored token, the sent flag and the backend's log after each. The
 * message test reads notification 359 and the intents its content PendingIntent would launch.
 */
package ru.cynetro.foodle.messaging

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.cynetro.foodle.BackendSession
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.order.OrderActivity

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {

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

    /**
     * Puts each pair into the message's data map, the only part of the message these tests fill;
     * the sender string only satisfies the builder.
     */
    private fun push(vararg data: Pair<String, String>) = RemoteMessage.Builder("sender@fcm.googleapis.com")
        .apply { data.forEach { addData(it.first, it.second) } }
        .build()

    @Test
    fun aNewTokenGoesToThePushEndpointForASignedInUserToThePanelForAPanelSessionElseWaits() {
        session.routePanelApi()
        session.signIn("79990001122")
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()

        service.onNewToken("fcm-token-1")
        // Idles the main looper so any result the service posts there is delivered before the
        // checks.
        ShadowLooper.idleMainLooper()
        assertEquals("fcm-token-1", session.repository.pushToken)
        assertTrue(session.backend.logLines().any { it.endsWith("POST /v2/push -> 200") })
        assertTrue(session.repository.pushTokenSent)

        // Signed out and no panel session: the token is kept and marked unsent.
        session.repository.token = ""
        // With the repository token cleared the user counts as signed out; the flag going false
        // shows the new token is stored but waits to be sent.
        service.onNewToken("fcm-token-2")
        assertEquals("fcm-token-2", session.repository.pushToken)
        assertFalse(session.repository.pushTokenSent)

        // Signed out with a panel session: the token goes to the panel API under that session.
        session.prefs.panelToken = "panel-31"
        service.onNewToken("fcm-token-3")
        ShadowLooper.idleMainLooper()
        // The panel branch is told apart only by the backend's log line naming the panel token set
        // just above.
        assertTrue(session.backend.logLines().any { it.endsWith("Panel push token stored for panel session 'panel-31'") })
        assertTrue(session.repository.pushTokenSent)
    }

    @Test
    fun anOrderPushPostsANotificationThatOpensTheOrderOverMain() {
        val service = Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get()
        val notifications = shadowOf(session.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        service.onMessageReceived(push("action" to "news.unknown", "order_id" to "42"))
        // An action the service does not handle posts nothing under id 359, even with an order id
        // present.
        assertNull(notifications.getNotification(359))

        service.onMessageReceived(push("action" to "order.approve", "order_id" to "42", "restaurant_id" to "1"))
        val notification = notifications.getNotification(359)
        val intents = shadowOf(notification.contentIntent).savedIntents
        // The PendingIntent holds a back stack, MainActivity below OrderActivity, and the order id
        // 42 travels as an int under the restID extra key.
        assertEquals(listOf(MainActivity::class.java.name, OrderActivity::class.java.name), intents.map { it.component!!.className })
        assertEquals(42, intents[1].getIntExtra("ru.cynetro.foodle.extras.restID", -1))
    }
}
