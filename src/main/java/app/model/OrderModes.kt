/*
 * Groups the four ordering modes, parsed from JSON and parcelled as one object. Each mode is
 * written as a nested Parcelable and read back in the same sequence, so swapping two writes would
 * swap those modes on restore.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderModes(
    @SerializedName("preorder")
    val preorder: OrderMode,

    @SerializedName("delivery")
    val delivery: OrderMode,

    @SerializedName("takeout")
    val takeout: OrderMode,

    @SerializedName("waiter")
    val waiter: OrderMode
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable<OrderMode>(OrderMode::class.java.classLoader)!!,
        parcel.readParcelable<OrderMode>(OrderMode::class.java.classLoader)!!,
        parcel.readParcelable<OrderMode>(OrderMode::class.java.classLoader)!!,
        parcel.readParcelable<OrderMode>(OrderMode::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(preorder, flags)
        parcel.writeParcelable(delivery, flags)
        parcel.writeParcelable(takeout, flags)
        parcel.writeParcelable(waiter, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderModes> {
        override fun createFromParcel(parcel: Parcel): OrderModes {
            return OrderModes(parcel)
        }

        override fun newArray(size: Int): Array<OrderModes?> {
            return arrayOfNulls(size)
        }
    }
}
