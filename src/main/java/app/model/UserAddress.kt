/*
 * Parcelable address record deserialized by Gson, with coordinates kept as strings and flat,
 * intercom, porch and floor optional. It passes eight fields through the parcel in a fixed order
 * and derives display strings for street and apartment.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserAddress(
    @SerializedName("id")
    val id: Int,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("long")
    val long: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("flat")
    val flat: String?,
    @SerializedName("intercom")
    val intercom: String?,
    @SerializedName("porch")
    val porch: String?,
    @SerializedName("floor")
    val floor: String?
) : Parcelable {
    val street: String
        get() = address

    val apartment: String
        get() {
            // With neither porch nor flat set, the label is empty. With only one set, only that
            // part appears, and with both, the porch part comes before the flat part. Intercom and
            // floor never enter the label.
            return if (porch == null && flat == null) ""
            else {
                if (porch == null)
                    "Квартира $flat"
                else if (flat == null)
                    "Подъезд $porch."
                else
                    "Подъезд $porch. Квартира $flat"
            }
        }

    /**
     * Reads in the same order as writeToParcel; only the four required fields use !!, so the
     * optional ones may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(lat)
        parcel.writeString(long)
        parcel.writeString(address)
        parcel.writeString(flat)
        parcel.writeString(intercom)
        parcel.writeString(porch)
        parcel.writeString(floor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserAddress> {
        override fun createFromParcel(parcel: Parcel): UserAddress = UserAddress(parcel)

        override fun newArray(size: Int): Array<UserAddress?> = arrayOfNulls(size)
    }
}
