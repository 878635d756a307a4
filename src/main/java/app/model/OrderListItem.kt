/*
 * Holds one order as parsed from JSON by Gson, with each property bound to its key by
 * SerializedName, including nested restaurant, cost and delivery objects.
 */
package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Gson fills fields by reflection without Kotlin's null checks, so a key absent from the JSON
 * leaves that field null despite its non-null type.
 */
data class OrderListItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("number")
    val number: String,

    @SerializedName("restaurant")
    val restaurant: RestaurantInfo,

    @SerializedName("visit_at")
    val visitAt: DateTime,

    /**
     * Количество персон на которое сделан заказ
     */
    @SerializedName("persons")
    val persons: Int,

    @SerializedName("cost")
    val cost: PriceInfo,

    @SerializedName("type")
    val type: ServiceType,

    @SerializedName("status")
    val status: OrderStatus,

    @SerializedName("status_description")
    val statusDescription: String,

    @SerializedName("status_change_at")
    val statusChangeAt: String,

    @SerializedName("app_status")
    val appStatus: String,

    @SerializedName("delivery")
    val deliveryParams: DeliveryParams
)
