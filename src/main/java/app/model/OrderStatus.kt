/*
 * Lists the lifecycle states of an order, and Gson maps each constant to and from its lower-case
 * JSON value.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps an unknown JSON value to null rather than failing, so fields of this type may hold
 * null.
 */
enum class OrderStatus {
    @SerializedName("created")
    CREATED,
    @SerializedName("validation")
    VALIDATION,
    @SerializedName("validation_twice")
    VALIDATION_TWICE,
    @SerializedName("approved")
    APPROVED,
    @SerializedName("rejected")
    REJECTED,
    @SerializedName("auto_rejected")
    AUTO_REJECTED,
    @SerializedName("auto_rejected_twice")
    AUTO_REJECTED_TWICE,
    @SerializedName("paid")
    PAID,
    @SerializedName("error_pay")
    ERROR_PAY,
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("canceled_by_user")
    CANCELED_BY_USER,
    @SerializedName("canceled_by_restaurant")
    CANCELED_BY_RESTAURANT
}
