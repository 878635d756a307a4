/*
 * Carries four integer ratings and a comment, which Gson writes under the annotated keys, such as
 * speedRate as speed.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class FeedbackParams(
    @SerializedName("all")
    val generalRate: Int,
    @SerializedName("speed")
    val speedRate: Int,
    @SerializedName("staff")
    val personalRate: Int,
    @SerializedName("quality")
    val quantityRate: Int,
    @SerializedName("comment")
    val text: String
)
