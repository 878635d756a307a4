/*
 * Signs in with the code the backend replacement logged, then checks the profile's phone. It also
 * checks that adding the same product twice gives a cart of two, and that loadCart reports the
 * same count.
 */
package ru.cynetro.foodle

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionAndCartTest {

    private val session = BackendSession()
    private val repository get() = session.repository

    @After
    fun stop() = session.stop()

    @Test
    fun signInLoadProfileAndFillTheCart() {
        session.signIn("79990001122")
        assertTrue(repository.token.isNotEmpty())

        val profile = repository.loadProfile().blockingGet()
        assertEquals("79990001122", profile.phone)

        repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        val cart = repository.addProduct(102, 1, 0, "", 0, arrayListOf(), 0, 40).blockingGet()
        assertEquals(2, cart.count)
        // 1040 is the backend's total for the two units.
        assertEquals(1040, cart.cost.value.toInt())
        assertEquals(cart.count, repository.loadCart().blockingGet().count)
    }
}
