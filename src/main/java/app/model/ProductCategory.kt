package app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Children default to an empty list, which is also what every category restored from a parcel
 * gets.
 */
data class ProductCategory(
    val id: Int,
    val name: String,
    val icon: String,
    val children: List<ProductCategory> = mutableListOf()
) : Parcelable {
    /**
     * Marks the category the strip still has to report as selected; ProductCategoryAdapter clears
     * it after the first report. Gson fills it from the key of the same name.
     */
    var is_active_category: Boolean = true

    // Children are not written to the parcel, so a restored category has none
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Only id, name and icon are written; the constructor reading them must keep this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(icon)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductCategory> {
        override fun createFromParcel(parcel: Parcel): ProductCategory {
            return ProductCategory(parcel)
        }

        override fun newArray(size: Int): Array<ProductCategory?> {
            return arrayOfNulls(size)
        }
    }
}
