/*
 * Carries a single promocode string, which Gson serializes under the key promocode.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SharePromocodeParams(
    @SerializedName("promocode")
    val promocode: String
)
