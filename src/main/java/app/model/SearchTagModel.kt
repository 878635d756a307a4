/*
 * Holds a search tag, with each property mapped from its same-named JSON key.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SearchTagModel (
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("image")
    val image: String
)
