/*
 * Carries a news identifier between Android components as a Parcelable, writing and reading its
 * single string through the CREATOR companion.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class NewsPushInfo(
    val newsId: String
) : Parcelable {
    /**
     * The !! throws if the parcel holds a null string at this position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "BroadcastNewsPushInfo(newsId=$newsId)"

    companion object CREATOR : Parcelable.Creator<NewsPushInfo> {
        override fun createFromParcel(parcel: Parcel): NewsPushInfo = NewsPushInfo(parcel)
        override fun newArray(size: Int): Array<NewsPushInfo?> = arrayOfNulls(size)
    }
}
