/*
 * Gson model of a payment pre-authorization reply; each SerializedName repeats its property name,
 * so the JSON keys match the field names exactly.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * formUrl and redirect are nullable, so a reply may carry either, both or neither of them
 * alongside orderId and success.
 */
data class PaymentPreAuthResponse(
    @SerializedName("orderId")
    val orderId: String,

    @SerializedName("formUrl")
    val formUrl: String?,

    @SerializedName("redirect")
    val redirect: String?,

    @SerializedName("success")
    val success: Boolean
)
