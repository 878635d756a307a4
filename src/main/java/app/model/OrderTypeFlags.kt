/*
 * Holds service-type booleans mapped by Gson and defaulting to false, from which a preferred type
 * and a single-type check are derived.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class OrderTypeFlags(
    @SerializedName("booking")
    val booking: Boolean = false,
    @SerializedName("export")
    val export: Boolean = false,
    @SerializedName("visit")
    val visit: Boolean = false,
    @SerializedName("delivery")
    val delivery: Boolean = false
) {
    val firstAvailableType: ServiceType
        get() {
            // Priority is booking, then visit, then delivery; export is the fallback, so all-false
            // yields EXPORT.
            return if (booking) ServiceType.BOOKING
            else if (visit) ServiceType.VISIT
            else if (delivery) ServiceType.DELIVERY
            else ServiceType.EXPORT
        }

    fun isSingleType(): Boolean {
        // Because the count starts at -1, the check is true for zero or one set flag; booking plus
        // visit gives 1, so false.
        var count = -1
        count += if (booking) 1 else 0
        count += if (export) 1 else 0
        count += if (visit) 1 else 0
        count += if (delivery) 1 else 0

        return count <= 0
    }

    override fun toString(): String =
        "OrderType(booking=$booking, export=$export, visit=$visit, delivery=$delivery)"
}
