package app.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Краткая информация о бронировании
 */
data class BookingShortInfo(
    var name: String,
    var persons: Int?,
    @SerializedName("visit_at")
    var visitAt: DateTime,
    var status: BookingStatus?
) : Serializable
