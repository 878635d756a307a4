/*
 * Pairs a name with a comment, both written by Gson under keys with the same names.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class OrderInvitationParams(
        @SerializedName("name")
        val name: String,
        @SerializedName("comment")
        val comment: String
)
