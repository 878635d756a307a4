/*
 * Gson reads bonus_points into availableAmount and bonus_text into bonusText.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Bonus(
    @SerializedName("bonus_points") val availableAmount: Int,
    @SerializedName("bonus_text") val bonusText: String
)
