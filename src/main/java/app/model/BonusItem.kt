/*
 * Holds one bonus entry, with each property bound to its same-named JSON key through
 * SerializedName.
 */
package app.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

data class BonusItem (
    @SerializedName("id")
    val id: String,
    @SerializedName("date")
    val date: DateTime,
    @SerializedName("title")
    val title: String,
    @SerializedName("sum")
    val sum: Int,
    @SerializedName("cur")
    val cur: String)
