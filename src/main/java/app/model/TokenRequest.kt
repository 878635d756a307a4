/*
 * Request body whose Gson names map cityId to city_id and isTermsAccepted to terms; token keeps
 * its own name.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class TokenRequest(
    val token: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("terms")
    val isTermsAccepted: Boolean
) {
    override fun toString(): String =
        "Token(token=$token, cityId=$cityId, isTermsAccepted=$isTermsAccepted)"
}
