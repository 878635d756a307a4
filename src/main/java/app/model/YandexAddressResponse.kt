/*
 * Holds a resolved address as street and house text, additional details, and a LatLng coordinate.
 */
package app.model

import com.google.android.gms.maps.model.LatLng

data class YandexAddressResponse(
    val streetHouse: String,
    val additionalData: String,
    val latlng: LatLng
)
