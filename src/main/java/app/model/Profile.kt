/*
 * Models a user profile that Gson fills from JSON keys and that Android can pass between
 * components as a Parcelable. A Parcel stores no field names, so the Parcel constructor must read
 * values in exactly the order and types that writeToParcel writes them. Booleans travel as one
 * byte, City and PromoCode as nested Parcelables, and the two lists through writeList/readList.
 * Android rebuilds instances by calling CREATOR, which forwards to the Parcel constructor.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Profile(
    @SerializedName("id") val id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("phone") var phone: String,
    @SerializedName("push_notifications") var pushEnabled: Boolean,
    @SerializedName("email") var email: String,
    @SerializedName("city") var city: City?,
    @SerializedName("need_confirm") var isNeedConfirm: Boolean,
    @SerializedName("tips_default") val tipsDefault: Int,
    @SerializedName("tips_max") val tipsMax: Int,
    @SerializedName("tips_min") val tipsMin: Int,
    @SerializedName("promo_code") val promoCode: PromoCode?,
    @SerializedName("group") val group: Int,
    @SerializedName("address") var userAddresses: List<UserAddress> = ArrayList(),
    @SerializedName("bonus_points") val bonusAmount: Int,
    @SerializedName("max_bonus_points") val maxBonusAmount: Int,
    @SerializedName("bonus_accounts") val bonusAccounts: List<BonusAccount>,
    @SerializedName("bonus_level") val bonusLevel: Int,
    @SerializedName("discount_card") val discountCard: String,
    @SerializedName("bonus_level_name") val bonusLevelName: String,
    @SerializedName("bonus_level_color") val bonusLevelColor: String,
    @SerializedName("sex") var sex: Int,
    @SerializedName("bdate") var bday: String
) : Parcelable {
    /**
     * Each read takes the next value from the parcel. The !! on every readString means each String
     * field must have been written as non-null.
     */
    constructor(`in`: Parcel) : this(
        `in`.readInt(),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readByte().toInt() != 0,
        `in`.readString()!!,
        `in`.readParcelable(City::class.java.classLoader),
        `in`.readByte().toInt() != 0,
        `in`.readInt(),
        `in`.readInt(),
        `in`.readInt(),
        `in`.readParcelable(PromoCode::class.java.classLoader),
        `in`.readInt(),
        ArrayList<UserAddress>().apply {
            // readList fills this new ArrayList in place, using UserAddress's class loader to
            // rebuild each element. apply then hands the filled list to the constructor.
            `in`.readList(this, UserAddress::class.java.classLoader)
        }, `in`.readInt(),
        `in`.readInt(),
        ArrayList<BonusAccount>().apply {
            `in`.readList(
                this,
                BonusAccount::class.java.classLoader
            )
        }, `in`.readInt(),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readInt(),
        `in`.readString()!!
    )

    /**
     * Adding, removing or reordering a field here needs the same change in the Parcel constructor,
     * or every later read lands on the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(name)
            writeString(avatar)
            writeString(phone)
            // Writes 1 for true and 0 for false; the constructor reads any nonzero byte back as
            // true.
            writeByte(if (pushEnabled) 1.toByte() else 0.toByte())
            writeString(email)
            writeParcelable(city, flags)
            writeByte(if (isNeedConfirm) 1.toByte() else 0.toByte())
            writeInt(tipsDefault)
            writeInt(tipsMax)
            writeInt(tipsMin)
            writeParcelable(promoCode, flags)
            writeInt(group)
            writeList(userAddresses)
            writeInt(bonusAmount)
            writeInt(maxBonusAmount)
            writeList(bonusAccounts)
            writeInt(bonusLevel)
            writeString(discountCard)
            writeString(bonusLevelName)
            writeString(bonusLevelColor)
            writeInt(sex)
            writeString(bday)
        }
    }

    /**
     * Returning 0 flags no special objects, such as file descriptors, in the written contents.
     */
    override fun describeContents() = 0

    /**
     * Bonus balance as decimal text; for example, 150 becomes "150".
     */
    fun getAmountStr() = bonusAmount.toString()

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which is where Android looks for a
        // Parcelable's creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<Profile> {
            override fun createFromParcel(dest: Parcel) = Profile(dest)
            override fun newArray(size: Int) = arrayOfNulls<Profile>(size)
        }
    }
}
