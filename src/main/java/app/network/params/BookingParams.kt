/*
 * Booking request body; Gson writes visitTime under the visit_at key.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class BookingParams(
    val name: String,
    val persons: Int,
    @SerializedName("visit_at") val visitTime: String
)
