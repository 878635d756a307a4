package app.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the icon, id and name JSON keys onto these fields.
 */
data class KitchenType(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String
) {
    /**
     * Toggled by the search tab's kitchens list; not sent by the server, so it starts false.
     */
    var isSelected: Boolean = false
}
