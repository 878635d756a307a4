/*
 * Holds a name and a comment, which Gson writes under the keys name and comment.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class MakeInvitationOrderParams(
    @SerializedName("name")
    val name: String,
    @SerializedName("comment")
    val comment: String
)
