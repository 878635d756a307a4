package app.model

import com.google.gson.annotations.SerializedName

/**
 * The payment state of an order, sent as a lower-case string.
 */
enum class PaymentStatus {
    /**
     * Gson reads and writes these exact strings, so renaming a constant leaves the JSON form
     * unchanged.
     */
    @SerializedName("unpaid")
    UNPAID,

    @SerializedName("paid")
    PAID
}
