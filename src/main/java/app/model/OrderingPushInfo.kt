/*
 * Carries an order push payload as a Parcelable; writeToParcel writes four fields in a fixed
 * order, and both the parcel constructor and CREATOR.createFromParcel read them back in that
 * order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class OrderingPushInfo(
    val orderId: String,
    val restaurantId: Int,
    val type: String,
    val reason: String = ""
): Parcelable {
    /**
     * Each string slot uses !!, so a null value there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeInt(restaurantId)
        parcel.writeString(type)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String =
        "BroadcastOrderingPushInfo(orderId=$orderId, restaurantId=$restaurantId, type=$type, reason=$reason)"

    companion object CREATOR : Parcelable.Creator<OrderingPushInfo> {
        /**
         * Reads the fields directly instead of going through the parcel constructor, so any field
         * change must be mirrored in both readers.
         */
        override fun createFromParcel(parcel: Parcel): OrderingPushInfo {
            return OrderingPushInfo(
                orderId = parcel.readString()!!,
                restaurantId = parcel.readInt(),
                type = parcel.readString()!!,
                reason = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderingPushInfo?> {
            return arrayOfNulls(size)
        }
    }

}
