/*
 * Wraps a single code string as a request parameter object.
 */
package app.network.params

data class CheckUserEditParams(
        val code: String)
