/*
 * Describes one order as a Gson-mapped data class, with nested restaurant, cart, price, delivery
 * and review objects. Each field takes its JSON key from SerializedName, so some Kotlin names
 * differ from their keys: orderNumber reads number, paymentStatus reads payment, and isReviewed
 * reads review.
 */
package app.model

import app.network.params.FeedbackParams
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * Only type is a var, so it alone can be reassigned after parsing. paymentStatus is the only
 * nullable field. Refunded products come in a separate list from items.
 */
data class Order(
    @SerializedName("id") val id: String,
    @SerializedName("restaurant") val restaurant: RestaurantShort,
    @SerializedName("items") val items: List<CartProduct>,
    @SerializedName("refunded_items") val refundedItems: List<CartProduct>,
    @SerializedName("type") var type: ServiceType,
    @SerializedName("persons") val persons: Int,
    @SerializedName("visit_at") val visitAt: DateTime,
    @SerializedName("cost") val cost: PriceInfo,
    @SerializedName("comment") val comment: String,
    @SerializedName("name") val name: String,
    @SerializedName("response") val response: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("number") val orderNumber: String,
    @SerializedName("status") val status: OrderStatus,
    @SerializedName("status_change_at") val statusChangeAt: DateTime,
    @SerializedName("payment") val paymentStatus: PaymentStatus?,
    @SerializedName("review") val isReviewed: Boolean,
    @SerializedName("invitations") val invitations: List<Any>,
    @SerializedName("delivery") val delivery: DeliveryParams,
    @SerializedName("app_status") val appStatus: String,
    @SerializedName("reviews") val feedbackParams: FeedbackParams,
    @SerializedName("tips_cost") val tipsCost: PriceInfo
)
