/*
 * Gson-mapped payload with formalized and active order lists, untyped invitation entries and a
 * count of new invitations.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class ActiveOrders(
    @SerializedName("formalizedOrders")
    val formalizedOrders: List<OrderListItem>,
    @SerializedName("activeOrders")
    val activeOrders: List<OrderListItem>,
    @SerializedName("invitations")
    val invitations: List<Any>,
    @SerializedName("newInvitations")
    val newInvitations: Int
)
