/*
 * Holds one restaurant's details as Gson reads them from JSON keys named in each SerializedName
 * annotation, and turns its raw LocalTime fields into display text or DateTime values. Every time
 * getter builds a new DateTime from the current clock on each read, so results change with the day
 * they are read. Closing times are moved to the next day when they come earlier than their
 * matching start time.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import org.joda.time.DateTime
import org.joda.time.LocalTime

/**
 * Being a data class, equals, hashCode and copy cover every constructor field, including the
 * private time fields and the mutable deliveryAreas list.
 */
data class RestaurantInfo(
        @SerializedName("id") val id : Int,
        @SerializedName("lat") val lat: Double,
        @SerializedName("long") val long: Double,
        @SerializedName("name") val name: String,
        @SerializedName("image") val image: String,
        @SerializedName("avatar") val avatar: String,
        @SerializedName("logotype") val logotype: String,
        @SerializedName("address") val address: String,
        @SerializedName("type") val type: OrderTypeFlags,
        @SerializedName("rating") val rating: Double,
        @SerializedName("review_count") val reviewCount: Int,
        @SerializedName("status") val status: ClosureState,
        @SerializedName("status_text") val statusText: String,
        @SerializedName("start_time") private val _startTime: LocalTime,
        @SerializedName("finish_time") private val _finishTime: LocalTime,
        @SerializedName("kitchen_closing_time") private val _kitchenClosingTime: LocalTime,
        @SerializedName("export_interval") val exportInterval: Int,
        @SerializedName("booking_interval") val bookingInterval: Int,
        @SerializedName("minimal_order") val price: PriceInfo,
        @SerializedName("liked_count") val likedCount: Int,
        @SerializedName("like") val isFavorite: Boolean,
        @SerializedName("liked_products") val likedProducts: List<LikedProduct>,
        @SerializedName("description") val description: String,
        @SerializedName("booking") val booking : BookingShortInfo?,
        @SerializedName("liked") val liked : List<Any>,
        @SerializedName("categories") val categories : List<ProductCategory>,
        @SerializedName("delivery_status") val deliveryStatus : Boolean,
        @SerializedName("delivery_interval") val deliveryIntegval: Int,
        @SerializedName("delivery_minimal_order") val deliveryPriceInfo : DeliveryPriceInfo,
        @SerializedName("paid_delivery") val paidDelivery : DeliveryPriceInfo,
        @SerializedName("min_paid_delivery") val minPaidDelivery : DeliveryPriceInfo,
        @SerializedName("max_delivery_time") val maxDeliveryTime : Int,
        @SerializedName("delivery_time") val deliveryTime: Int,
        @SerializedName("delivery_start_time") val _deliveryOrderingStartTime: LocalTime,
        @SerializedName("delivery_finish_time") val _deliveryOrderingFinishTime: LocalTime,
        @SerializedName("city_id") val cityId : Int,
        @SerializedName("delivery_desc") val deliveryDescription: String,
        @SerializedName("payment_gateway") val paymentMerchant : String,
        @SerializedName("contact_phone") val contactPhone: String,
        @SerializedName("tg_address") val tgAddress: String,
        @SerializedName("wa_phone") val waPhone: String,
        @SerializedName("restaurant_rating") val restaurantRating : Int,
        @SerializedName("pay_cash") val payCash : Int,
        @SerializedName("pay_card") val payCard : Int,
        @SerializedName("delivery_radius") val deliveryRadius: Int,
        @SerializedName("delivery_color") val deliveryColor: String,
        @SerializedName("delivery_area") val deliveryAreas: ArrayList<RestDeliveryArea>
)
{
    // Formats both times as hours and minutes with a dot, so 09:00 to 23:30 gives "09.00-23.30";
    // an overnight span such as 22:00 to 02:00 shows as "22.00-02.00" with no day marker.
    val workTime : String get() = "${_startTime.toString("HH.mm")}-${_finishTime.toString("HH.mm")}"

    // Puts the start time on today's date in the default time zone; withTime with a LocalTime also
    // sets seconds and milliseconds.
    val startTime : DateTime get() = DateTime().withTime(_startTime)

    // A closing time earlier than the opening time falls on the next day
    val kitchenClosingTime : DateTime get()
    {
        // The check is against the opening time, not the finish time: opening 10:00 with the
        // kitchen closing at 01:00 gives 01:00 tomorrow. Equal times are not "before", so they
        // stay on today.
        return if (_kitchenClosingTime.isBefore(_startTime))
        {
            DateTime().withTime(_kitchenClosingTime).plusDays(1)
        }
        else
        {
            DateTime().withTime(_kitchenClosingTime)
        }
    }

    // A finish time earlier than the start time falls on the next day
    val deliveryOrderingFinishTime : DateTime get()
    {
        // For example, a start of 18:00 and a finish of 02:00 gives 02:00 tomorrow, while 10:00 to
        // 22:00 stays on today.
        return if (_deliveryOrderingFinishTime.isBefore(_deliveryOrderingStartTime))
        {
            DateTime().withTime(_deliveryOrderingFinishTime).plusDays(1)
        }
        else
        {
            DateTime().withTime(_deliveryOrderingFinishTime)
        }
    }

    // The start is always placed on today's date, even when the finish getter has moved to
    // tomorrow.
    val deliveryOrderingStartTime : DateTime get() = DateTime().withTime(_deliveryOrderingStartTime)
}
