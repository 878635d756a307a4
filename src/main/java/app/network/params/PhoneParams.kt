/*
 * Wraps a single phone string as a request parameter object.
 */
package app.network.params

data class PhoneParams(
        val phone: String
)
