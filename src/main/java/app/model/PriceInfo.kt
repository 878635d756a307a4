/*
 * Holds a price amount and its currency string, filled by Gson from the keys "value" and
 * "currency". It is carried through a Parcel as a float followed by a string.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriceInfo(
    @SerializedName("value") val value: Float,
    @SerializedName("currency") val currency: String
) : Parcelable {
    /**
     * Reads the float first and then the string, matching writeToParcel; a null currency throws
     * NullPointerException through !!.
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

    companion object CREATOR : Parcelable.Creator<PriceInfo> {
        override fun createFromParcel(parcel: Parcel): PriceInfo {
            return PriceInfo(parcel)
        }

        override fun newArray(size: Int): Array<PriceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
