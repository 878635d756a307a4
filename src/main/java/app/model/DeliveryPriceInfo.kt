/*
 * Delivery price amount and currency string, read by Gson and passed between Android components as
 * a Parcelable.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeliveryPriceInfo(
    @SerializedName("value")
    val value: Float,
    @SerializedName("currency")
    val currency: String
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them, float then string; a null string
     * makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(value)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryPriceInfo> {
        override fun createFromParcel(parcel: Parcel): DeliveryPriceInfo {
            return DeliveryPriceInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryPriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
