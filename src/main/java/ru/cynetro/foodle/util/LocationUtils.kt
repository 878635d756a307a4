package ru.cynetro.foodle.util

import android.content.Context
import android.location.LocationManager

/**
 * True while the GPS location provider is switched on.
 */
fun Context.ifGPSON(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Only the GPS provider is checked; network location being on does not count.
    return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}
