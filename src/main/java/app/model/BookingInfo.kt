/*
 * Holds one booking read through Gson; status may be null, and two timestamps use snake_case keys.
 */
package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class BookingInfo(
    val status: BookingStatus?,
    val name: String,
    @SerializedName("status_change_at")
    val lastStatusChange: DateTime,
    val persons: Int,
    @SerializedName("visit_at")
    val visitAt: DateTime
)
