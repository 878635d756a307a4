/*
 * Holds one onboarding screen's config, parsed by Gson from the keys "image", "text" and
 * "background". It is passed between Android components as a Parcelable, with both nested objects
 * written as Parcelables inside the parcel.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ConfigOnbording(
    @SerializedName("image") val image: String,
    @SerializedName("text") val configOnbordingText: ConfigOnbordingText,
    @SerializedName("background") val configOnbordingBackground: ConfigOnbordingBackground
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: image, then text, then background. Each nested
     * object is read with its own class's loader. A null string or object read here throws
     * NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<ConfigOnbordingText>(ConfigOnbordingText::class.java.classLoader)!!,
        parcel.readParcelable<ConfigOnbordingBackground>(ConfigOnbordingBackground::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeParcelable(configOnbordingText, flags)
        parcel.writeParcelable(configOnbordingBackground, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because that is the field the Android framework looks up to
     * rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ConfigOnbording> {
        override fun createFromParcel(parcel: Parcel): ConfigOnbording {
            return ConfigOnbording(parcel)
        }

        override fun newArray(size: Int): Array<ConfigOnbording?> {
            return arrayOfNulls(size)
        }
    }
}
