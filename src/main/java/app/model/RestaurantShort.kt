/*
 * Carries a restaurant summary parsed by Gson from JSON: location, schedule, rating, like state
 * and order types.
 */
package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.LocalTime

/**
 * minimal_order is read into price. status, start_time, finish_time and type become ClosureState,
 * Joda LocalTime and OrderTypeFlags values. Only like is a var, so the like state can change on an
 * existing instance. As a data class property, that change also alters equals and hashCode.
 */
data class RestaurantShort(
    @SerializedName("id")
    val id: Int,

    @SerializedName("lat")
    val lat: Double,

    @SerializedName("long")
    val long: Double,

    @SerializedName("name")
    val name: String,

    @SerializedName("image")
    val image: String,

    @SerializedName("newlogotype")
    val newlogotype: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("rating")
    val rating: Double,

    @SerializedName("status")
    val status: ClosureState,

    @SerializedName("start_time")
    val startTime: LocalTime,

    @SerializedName("finish_time")
    val finishTime: LocalTime,

    @SerializedName("minimal_order")
    val price: PriceInfo,

    @SerializedName("liked_count")
    val likedCount: Int,

    @SerializedName("like")
    var like: Boolean,

    @SerializedName("intellect_search")
    val intellectSearch: String,

    @SerializedName("restaurant_rating")
    val restaurantRating: Int,

    @SerializedName("delivery_interval")
    val deliveryInterval: Int,

    @SerializedName("booking_interval")
    val bookingInterval: Int,

    @SerializedName("distance")
    val distance: Float,

    @SerializedName("tags")
    val tags: String,

    @SerializedName("type")
    val type: OrderTypeFlags
)
