/*
 * Holds app settings that Gson fills from the JSON keys given in SerializedName, and passes them
 * between Android components as a Parcelable. The Parcel constructor must read values in exactly
 * the order writeToParcel writes them, so any added, removed or reordered property has to change
 * in both places. Booleans travel as one byte each, OrderModes and ConfigLocalization as nested
 * parcelables, and the onboarding list through writeList and readList. CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WhiteLabelConfig(//Доставка
        @SerializedName("delivery") val delivery: Boolean,
//Предзаказы
        @SerializedName("preorder") val preorder: Boolean,
//Бонусы
        @SerializedName("bonuspoints") val bonuspoints: Boolean,
//Промокоды
        @SerializedName("promocode") val promocode: Boolean,
//первое окно
        @SerializedName("first_window") val firstWindow: String?,
//выбор пользователя
        @SerializedName("user_choice") val userChoice: String?,
//номер ресторана
        @SerializedName("restaurant_id") val restaurantId: Int,
//Номер города
        @SerializedName("city_id") val cityId: Int,
//заголовок для раздела "профиль и выход"
        @SerializedName("help_profile") val helpProfile: String?,
//заголовок для раздела "бонусы"
        @SerializedName("help_points") val helpPoints: String?,
//заголовок для раздела "промокоды"
        @SerializedName("help_order_promocode") val helpOrderPromocode: String?,
//заголовок для раздела бонусов в заказе
        @SerializedName("help_order_points") val helpOrderPoints: String?,
//Разделы онбординга
        @SerializedName("onbording") var onbordings: List<ConfigOnbording> = ArrayList(),
// Информация по модам
        @SerializedName("mods") var mods: OrderModes,

        //Телефон технической поддержки
        @SerializedName("phone") var phone: String,

        //Доступ к техподдержке в телеграмме
        @SerializedName("tg_access") var tgAccess: Int,

        //Доступ к техподдержке  в  whatsapp
        @SerializedName("wa_access") var waAccess: Int,

        //Ссылка на телеграмм
        @SerializedName("tg_address") var tgAddress: String,

        //Ссылка вотсап
        @SerializedName("wa_phone") var waPhone: String,

        //Локализация
        @SerializedName("localization") var configLocalization: ConfigLocalization,

        //Доступ к бонусам
        @SerializedName("show_loyality") val loyality: Boolean,

        //Признак магазина
        @SerializedName("the_store") val isStore: Int,

        //Для цены доставки
        @SerializedName("minimum_order_delivery_price") val considerDeliveryPriceWhileOrdering: Int,
//Источник поддержки
        @SerializedName("source_of_support") var sourceOfSupport: Int
       ) : Parcelable {

    // Reads values back in the same sequence writeToParcel produced; one mismatch shifts every
    // later read. The !! on mods, phone, tgAddress, waPhone and configLocalization throws if null
    // was written, while the String? fields accept null. Onboarding items are read into a new
    // ArrayList with ConfigOnbording's class loader.
    constructor(source: Parcel) : this(
            source.readByte() != 0.toByte(),
            source.readByte() != 0.toByte(),
            source.readByte() != 0.toByte(),
            source.readByte() != 0.toByte(),
            source.readString(),
            source.readString(),
            source.readInt(),
            source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            ArrayList<ConfigOnbording>().apply { source.readList(this, ConfigOnbording::class.java.classLoader) },
            source.readParcelable<OrderModes>(OrderModes::class.java.classLoader)!!,
            source.readString()!!,
            source.readInt(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readParcelable<ConfigLocalization>(ConfigLocalization::class.java.classLoader)!!,
            source.readByte() != 0.toByte(),
            source.readInt(),
            source.readInt(),
            source.readInt()
    )

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // with(dest) points every write at dest, and the trailing Unit gives the expression body the
    // Unit result the override needs.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // Each Boolean becomes one byte: true writes 1, and the reader turns 1 back into true
        // because it is not 0.
        writeByte((if (delivery) 1 else 0).toByte())
        writeByte((if (preorder) 1 else 0).toByte())
        writeByte((if (bonuspoints) 1 else 0).toByte())
        writeByte((if (promocode) 1 else 0).toByte())
        writeString(firstWindow)
        writeString(userChoice)
        writeInt(restaurantId)
        writeInt(cityId)
        writeString(helpProfile)
        writeString(helpPoints)
        writeString(helpOrderPromocode)
        writeString(helpOrderPoints)
        // writeList records each element's type so readList can rebuild ConfigOnbording items.
        writeList(onbordings)
        // The flags are passed on so the nested parcelable is written under the same conditions as
        // this object.
        writeParcelable(mods, flags)
        writeString(phone)
        writeInt(tgAccess)
        writeInt(waAccess)
        writeString(tgAddress)
        writeString(waPhone)
        writeParcelable(configLocalization, flags)
        // loyality is written after localization and before isStore, matching where the
        // constructor reads it.
        writeByte((if (loyality) 1 else 0).toByte())
        writeInt(isStore)
        writeInt(considerDeliveryPriceWhileOrdering)
        writeInt(sourceOfSupport)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhiteLabelConfig> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<WhiteLabelConfig> {
        override fun createFromParcel(source: Parcel) = WhiteLabelConfig(source)
        /**
         * Returns an array of the requested size with null slots, e.g. size 3 gives three nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<WhiteLabelConfig>(size)
    }

}
