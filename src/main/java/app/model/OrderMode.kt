/*
 * Describes one ordering mode, read from JSON by Gson and passed between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderMode(
    @SerializedName("name")
    val name: String,

    @SerializedName("active")
    val active: Boolean,

    @SerializedName("redirect")
    val redirect: String,

    @SerializedName("order")
    val order: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeByte(if (active) 1 else 0)
        parcel.writeString(redirect)
        parcel.writeInt(order)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderMode> {
        override fun createFromParcel(parcel: Parcel): OrderMode {
            return OrderMode(parcel)
        }

        override fun newArray(size: Int): Array<OrderMode?> {
            return arrayOfNulls(size)
        }
    }
}
