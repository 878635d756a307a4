/*
 * Wraps a single bonus string under the JSON key bonus.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BonusParams (
    @SerializedName("bonus")
    val bonus: String
)
