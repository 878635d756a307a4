/*
 * Makes a city parcelable: writeToParcel flattens its four fields and CREATOR rebuilds a city
 * through the parcel constructor, so both sides must keep one field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's city; it travels inside a parcelled Profile.
 */
data class City(
    val id: Int,
    val name: String,
    val lat: Double,
    val long: Double
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble()
    )

    /**
     * The order is int, string, double, double; moving or adding a field here without changing the
     * parcel constructor would misread the name or swap lat and long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeDouble(lat)
        parcel.writeDouble(long)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<City> {
        override fun createFromParcel(parcel: Parcel): City {
            return City(parcel)
        }

        override fun newArray(size: Int): Array<City?> {
            return arrayOfNulls(size)
        }
    }
}
