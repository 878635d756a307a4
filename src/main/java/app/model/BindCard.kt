/*
 * Gson maps same-named JSON keys onto a card's binding id, masked number and expiry.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BindCard(
    @SerializedName("bindingId") val bindingId: String = "",
    @SerializedName("maskedPan") val maskedPan: String = "",
    @SerializedName("expiryDate") val expiryDate: String = ""
)
