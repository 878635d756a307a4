package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A promo code and its discount in percent; it travels inside a parcelled Profile.
 */
data class PromoCode(
    val code: String,
    val amount: Int
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt()
    )

    /**
     * Must write in the same order that the Parcel constructor reads: code first, then amount.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static field that Android reads to rebuild a
     * PromoCode.
     */
    companion object CREATOR : Parcelable.Creator<PromoCode> {
        override fun createFromParcel(parcel: Parcel): PromoCode {
            return PromoCode(parcel)
        }

        override fun newArray(size: Int): Array<PromoCode?> {
            return arrayOfNulls(size)
        }
    }
}
