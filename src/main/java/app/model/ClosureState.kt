/*
 * Gson maps the strings closed, closed_by_reason and open onto these three states.
 */
package app.model

import com.google.gson.annotations.SerializedName

enum class ClosureState {
    @SerializedName("closed")
    CLOSED,

    @SerializedName("closed_by_reason")
    CLOSED_BY_REASON,

    @SerializedName("open")
    OPEN
}
