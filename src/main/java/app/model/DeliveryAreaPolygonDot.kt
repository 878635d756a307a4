/*
 * One delivery-area polygon vertex, with latitude and longitude mapped by Gson and kept as
 * strings.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class DeliveryAreaPolygonDot(
    @SerializedName("lat") val lat: String,
    @SerializedName("lng") val lng: String
)
