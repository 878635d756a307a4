/*
 * Wraps one code string, which Gson serializes under the key code.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class PromoCodeParams (
    @SerializedName("code")
    val code: String
)
