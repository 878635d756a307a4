/*
 * The phone strings are serialized under phones, while uuid has no @SerializedName annotation.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class SendInvitationsParams (
    @SerializedName("phones")
    val contacts: List<String>,
    var uuid: String
)
