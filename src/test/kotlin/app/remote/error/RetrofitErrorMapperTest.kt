/*
 * Calls the app's repository against the backend replacement and checks how each failure maps into
 * an ApiException: an expired session, a wrong code, a cart conflict and a lost connection. The
 * steps run in this order because the sign-in and the cart item carry over from one step to the
 * next.
 */
package app.remote.error

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.foodle.BackendSession

@RunWith(RobolectricTestRunner::class)
class RetrofitErrorMapperTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @After
    fun stop() {
        // The test stops the session before its last call, and runCatching keeps a failing second
        // stop from failing the test.
        runCatching { session.stop() }
    }

    /**
     * The cast fails the test when the call succeeds or throws anything but an ApiException.
     */
    private fun failure(call: () -> Unit) = runCatching(call).exceptionOrNull() as ApiException

    @Test
    fun backendErrorsBecomeApiExceptionsOfTheirKindWithTheServersMessage() {
        val unauthorized = failure { repository.loadProfile().blockingGet() }
        assertEquals(ApiException.ApiErrorBody.HTTP, unauthorized.kind)
        assertEquals(ApiException.ApiExceptionType.OAUTH, unauthorized.type)
        assertEquals("Your session has expired, sign in again", unauthorized.parseErrorBody()!!.message)

        repository.sendCode("79990001122").blockingAwait()
        val wrongCode = failure { repository.checkCode("00000", "79990001122").blockingGet() }
        assertEquals(ApiException.ApiExceptionType.SERVER, wrongCode.type)
        assertEquals("Wrong code", wrongCode.parseErrorBody()!!.message)

        session.signIn("79990001122")
        repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        // Product 102 is already in the cart, so adding 201 is refused as a conflict of
        // restaurants.
        val otherRestaurant = failure { repository.addProduct(201, 1, 0, "", 0, arrayListOf(), 0, 40).blockingGet() }
        assertEquals(ApiException.ApiExceptionType.CART_CONFLICT_RESTAURANT_ID, otherRestaurant.type)

        // With the backend stopped no HTTP answer arrives, so there is no error body to parse.
        session.stop()
        val offline = failure { repository.loadCart().blockingGet() }
        assertEquals(ApiException.ApiExceptionType.NETWORK, offline.type)
        assertNull(offline.parseErrorBody())
    }
}
