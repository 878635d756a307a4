/*
 * Gson maps the JSON "bindings" array into this wrapper of BindCard objects.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class BindingResponse(
    @SerializedName("bindings")
    val bindings: List<BindCard>
)
