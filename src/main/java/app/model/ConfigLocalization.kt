/*
 * Holds the localized UI strings that Gson fills from JSON, and lets them travel between Android
 * components as a Parcelable. Writing and reading the parcel is positional: writeToParcel emits
 * all 35 strings in declaration order, and the parcel constructor consumes them in that same
 * order, so both lists must change together.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys through each SerializedName value, not the Kotlin property name. For
 * example, the key text_covid fills sidemenuTextCovid. Renaming a property is therefore harmless,
 * but editing a key string changes which JSON field is read.
 */
data class ConfigLocalization(
    @SerializedName("sidemenu_text_auth") val sidemenuTextAuth: String,
    @SerializedName("sidemenu_text_profile") val sidemenuTextProfile: String,
    @SerializedName("sidemenu_text_menu") val sidemenuTextMenu: String,
    @SerializedName("sidemenu_text_cart") val sidemenuTextCart: String,
    @SerializedName("sidemenu_text_orders") val sidemenuTextOrders: String,
    @SerializedName("sidemenu_text_promo") val sidemenuTextPromo: String,
    @SerializedName("sidemenu_text_bonuses") val sidemenuTextBonuses: String,
    @SerializedName("sidemenu_text_news") val sidemenuTextNews: String,
    @SerializedName("text_covid") var sidemenuTextCovid: String,
    @SerializedName("text_covid_profile") var sidemenuTextCovidProfile: String,
    @SerializedName("text_covid_subtitle") var sidemenuTextCovidSubtitle: String,
    @SerializedName("text_order_date") var textOrderDate: String,
    @SerializedName("text_empty_cart") var emptyCartText: String,
    @SerializedName("promocode_header_title") var promocodeHeaderTitle: String,
    @SerializedName("promocode_info_text") var promocodeInfoText: String,
    @SerializedName("alert_text_wrong_region") var alertTextWrongRegion: String,
    @SerializedName("alert_text_select_order_type") var alertTextSelectOrderType: String,
    @SerializedName("alert_text_phone_not_set") var alertTextPhoneNotSet: String,
    @SerializedName("pay_courier_cash") var paymentCourierCashName: String,
    @SerializedName("pay_courier_card") var paymentCourierCardName: String,
    @SerializedName("ginza_coin_header") var ginzaCoinHeader: String,
    @SerializedName("ginza_coin_text") var ginzaCoinText: String,
    @SerializedName("v3text_restaurants") var v3text_restaurants: String,
    @SerializedName("v3text_about_restaurants") var v3text_about_restaurants: String,
    @SerializedName("v3text_partner_lk") var v3text_partner_lk: String,
    @SerializedName("v3text_text1") var v3text_text1: String,
    @SerializedName("v3text_text2") var v3text_text2: String,
    @SerializedName("v3text_text3") var v3text_text3: String,
    @SerializedName("v3text_text4") var v3text_text4: String,
    @SerializedName("v3text_text5") var v3text_text5: String,
    @SerializedName("v3text_text6") var v3text_text6: String,
    @SerializedName("v3text_text7") var v3text_text7: String,
    @SerializedName("v3text_text8") var v3text_text8: String,
    @SerializedName("v3text_text9") var v3text_text9: String,
    @SerializedName("v3text_text10") var v3text_text10: String
) : Parcelable {
    // Rebuilds an instance by reading 35 strings in exactly the order writeToParcel wrote them.
    // Each read is bound to the next constructor parameter by position. Inserting a field in only
    // one of the two lists shifts every later value into the wrong property without any error,
    // until the reads run out. Any string that comes back null throws NullPointerException at its
    // !!.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    // Writes every property as a string. Only the sequence carries meaning, because no keys are
    // stored in the parcel. The flags argument is not consulted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The first eight writes are the val side-menu labels, matching the first eight
        // constructor reads.
        parcel.writeString(sidemenuTextAuth)
        parcel.writeString(sidemenuTextProfile)
        parcel.writeString(sidemenuTextMenu)
        parcel.writeString(sidemenuTextCart)
        parcel.writeString(sidemenuTextOrders)
        parcel.writeString(sidemenuTextPromo)
        parcel.writeString(sidemenuTextBonuses)
        parcel.writeString(sidemenuTextNews)
        // From here on, the properties are var, so values can be reassigned after parsing.
        // Whatever a property holds at the moment of parceling is what gets written.
        parcel.writeString(sidemenuTextCovid)
        parcel.writeString(sidemenuTextCovidProfile)
        parcel.writeString(sidemenuTextCovidSubtitle)
        parcel.writeString(textOrderDate)
        parcel.writeString(emptyCartText)
        parcel.writeString(promocodeHeaderTitle)
        parcel.writeString(promocodeInfoText)
        parcel.writeString(alertTextWrongRegion)
        parcel.writeString(alertTextSelectOrderType)
        parcel.writeString(alertTextPhoneNotSet)
        parcel.writeString(paymentCourierCashName)
        parcel.writeString(paymentCourierCardName)
        parcel.writeString(ginzaCoinHeader)
        parcel.writeString(ginzaCoinText)
        // The last thirteen writes, the v3text_* properties, must stay last and in this order to
        // line up with the final thirteen reads.
        parcel.writeString(v3text_restaurants)
        parcel.writeString(v3text_about_restaurants)
        parcel.writeString(v3text_partner_lk)
        parcel.writeString(v3text_text1)
        parcel.writeString(v3text_text2)
        parcel.writeString(v3text_text3)
        parcel.writeString(v3text_text4)
        parcel.writeString(v3text_text5)
        parcel.writeString(v3text_text6)
        parcel.writeString(v3text_text7)
        parcel.writeString(v3text_text8)
        parcel.writeString(v3text_text9)
        parcel.writeString(v3text_text10)
    }

    // Returns 0 because the parcel carries only strings and no file descriptors, which are what
    // the nonzero flag would announce.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android's
    // Parcelable unmarshalling looks up.
    companion object CREATOR : Parcelable.Creator<ConfigLocalization> {
        /**
         * Delegates to the secondary constructor, which does all the ordered reading.
         */
        override fun createFromParcel(parcel: Parcel): ConfigLocalization {
            return ConfigLocalization(parcel)
        }

        /**
         * Supplies a correctly typed array, pre-filled with nulls, for the framework to fill when
         * it unparcels arrays of this type.
         */
        override fun newArray(size: Int): Array<ConfigLocalization?> {
            return arrayOfNulls(size)
        }
    }
}
