/*
 * Carries title, text and color strings that Gson fills from JSON and makes them Parcelable, with
 * CREATOR rebuilding each instance through the parcel constructor.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigOnbordingText(
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String,
    @SerializedName("color") val color: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConfigOnbordingText> {
        override fun createFromParcel(parcel: Parcel): ConfigOnbordingText {
            return ConfigOnbordingText(parcel)
        }

        override fun newArray(size: Int): Array<ConfigOnbordingText?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads title, text and color in the order writeToParcel writes them; reordering either side
     * shifts values between fields, and a null read throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

}
