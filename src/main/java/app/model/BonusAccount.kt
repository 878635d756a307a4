package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One bonus account of the user and its balance; the list travels inside a parcelled Profile.
 */
data class BonusAccount(
    val name: String,
    val amount: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the reading constructor: name first, then amount.
        parcel.writeString(name)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so there are no content flags.
        return 0
    }

    /**
     * It must be named CREATOR so the Android runtime finds it when it unparcels a Profile.
     */
    companion object CREATOR : Parcelable.Creator<BonusAccount> {
        override fun createFromParcel(parcel: Parcel): BonusAccount {
            return BonusAccount(parcel)
        }

        override fun newArray(size: Int): Array<BonusAccount?> {
            return arrayOfNulls(size)
        }
    }
}
