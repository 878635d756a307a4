/*
 * Request body carrying a code together with a phone number.
 */
package app.network.params

data class CheckCodeParams(
        val code: String,
        val phone: String,
)
