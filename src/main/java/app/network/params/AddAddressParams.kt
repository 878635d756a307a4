/*
 * Request body that Gson serializes for adding an address: coordinates under lat and long, the
 * address parts as strings, and addressId under address_id.
 */
package app.network.params

import com.google.gson.annotations.SerializedName

data class AddAddressParams(
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double,

    @SerializedName("apartment") val apartment: String,
    @SerializedName("code") val code: String,
    @SerializedName("ladderNumber") val ladderNumber: String,
    @SerializedName("floor") val floor: String,
    @SerializedName("address") val address: String,
    @SerializedName("address_id") val addressId: Int

)
