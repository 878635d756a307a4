/*
 * Describes one group of product modifications, parsed from JSON by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * name and items carry no annotation, so Gson matches them to the JSON keys of the same names.
 */
data class ModificationGroup(
    @SerializedName("product_modification_group_id")
    val id: Int,

    val name: String,

    @SerializedName("mandatory_choice")
    val mandatoryChoice: Boolean,

    @SerializedName("multiple_choice")
    val multipleChoice: Boolean,

    val items: List<ModificationItem>
)
