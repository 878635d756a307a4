/*
 * Wraps one id that Gson serializes under the JSON key id.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DeleteAddressParams(
    @SerializedName("id") val id: String
)
