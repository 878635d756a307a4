package app.model

import com.google.android.gms.maps.model.LatLng

/**
 * A geocoder suggestion: the street and house, the rest of the description, and the point.
 */
data class YandexAddress(
    val streetHouse: String,
    val additionalData: String,
    val latlng: LatLng
)
