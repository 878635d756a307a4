/*
 * Holds two color strings that Gson fills from the JSON keys color and color2, and lets them pass
 * between Android components as a Parcelable; the parcel constructor and writeToParcel must use
 * the same field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigOnbordingBackground(
    @SerializedName("color") val color: String,
    @SerializedName("color2") val color2: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfigOnbordingBackground> {
        override fun createFromParcel(parcel: Parcel): ConfigOnbordingBackground {
            return ConfigOnbordingBackground(parcel)
        }

        override fun newArray(size: Int): Array<ConfigOnbordingBackground?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads color, then color2, in the order writeToParcel writes them; a null string fails the
     * non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(color2)
    }

    override fun describeContents(): Int {
        return 0
    }


}
