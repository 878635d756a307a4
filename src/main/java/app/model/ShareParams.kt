/*
 * Wraps a single id, serialized under the JSON key id.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ShareParams(
    @SerializedName("id")
    val id: String
)
