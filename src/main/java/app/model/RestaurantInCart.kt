/*
 * Gson-mapped restaurant record with location, rating, opening hours as LocalTime, latest export
 * and booking moments as DateTime, minimum order prices and booking info.
 */
package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.LocalTime

/**
 * Fields without SerializedName are matched by their property name, so renaming one changes the
 * expected JSON key.
 */
data class RestaurantInCart(
    val id: Int,
    val lat: Double,
    val long: Double,
    val name: String,
    val image: String,
    val address: String,
    val type: RestaurantType,
    val rating: Double,
    @SerializedName("review_count")
    val reviewCount: Int,
    val status: ClosureState,
    @SerializedName("start_time")
    val startTime: LocalTime,
    @SerializedName("finish_time")
    val finishTime: LocalTime,
    @SerializedName("extreme_export_time")
    val extremeExportTime: DateTime,
    @SerializedName("extreme_boooking_time")
    val extremeBookingTime: DateTime,
    @SerializedName("minimal_order")
    val minOrder: PriceInfo,
    @SerializedName("delivery_minimal_order")
    val deliveryMinOrder: PriceInfo,
    @SerializedName("liked_count")
    val likedCount: Int,
    val booking: BookingShortInfo
)
