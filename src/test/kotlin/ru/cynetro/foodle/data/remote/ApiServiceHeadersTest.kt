package ru.cynetro.foodle.data.remote

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.foodle.BackendSession

@RunWith(RobolectricTestRunner::class)
class ApiServiceHeadersTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @After
    fun stop() = session.stop()

    @Test
    fun theCartHeaderKeepsAGuestsCartAndTheAuthTokenCarriesItIntoTheAccount() {
        // A guest without a session: the stored cart key names the cart on each call.
        repository.setInvitationKey(repository.loadCart().blockingGet().key!!)
        repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        assertEquals(1, repository.loadCart().blockingGet().count)

        // Signing in sends the cart key with the code, so the account takes the cart over; later
        // calls reach the account's cart and profile through the session token alone.
        session.signIn("79990001122")
        // With the key cleared, only the session token can lead to the cart. A count of 1 shows
        // the account took the guest cart over.
        repository.setInvitationKey("")
        assertEquals(1, repository.loadCart().blockingGet().count)
        assertEquals("79990001122", repository.loadProfile().blockingGet().phone)
    }
}
