/*
 * Enumerates booking states, each mapped by Gson's SerializedName to the string value used in
 * JSON.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class BookingStatus {
    @SerializedName("validation_booking")
    VALIDATION,       // Подтверждение

    @SerializedName("approved_booking")
    APPROVED,

    @SerializedName("rejected_booking")
    REJECTED,        // Отказ

    @SerializedName("auto_rejected_booking")
    AUTO_REJECTED
}
