/*
 * Handles the map's camera-idle callback, registered under the IOnCameraIdleListener descriptor,
 * by reverse geocoding the camera position's coordinates into the find-address screen's text
 * field. Transaction code 1 is the only code handled. On it, the activity's addressChanged flag
 * decides between a lookup and a one-time reset. A successful lookup sets the flag, stores the
 * chosen coordinates and moves the camera.
 */
package d.f.a.e.k.f

import android.location.Address
import android.location.Geocoder
import android.os.Parcel
import android.widget.Toast
import app.di.address.FindAddressActivityHolder
import com.google.android.gms.maps.model.LatLng
import foodle.platform.a0d5.R
import java.io.IOException
import java.util.Locale

abstract class r : d.f.a.e.i.h.b_2("com.google.android.gms.maps.internal.IOnCameraIdleListener"), q {
    /**
     * Any other code returns false, which leaves the call unhandled.
     */
    final override fun F(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean {
        if (code != 1) {
            return false
        } else {
            val activity = ((this as d.f.a.e.k.j_2).a as FindAddressActivityHolder).activity
            // When a previous lookup has set addressChanged, this callback only clears the flag,
            // so one idle event after the field is filled skips geocoding.
            if (!activity.addressChanged) {
                activity.addressEditText.text.clear()
                val cameraPosition = activity.mMap.b().a().e.I0()
                val latitude = cameraPosition.a_4
                val longitude = cameraPosition.b
                val zoom = activity.mMap.a().b
                var list: List<Address> = ArrayList()
                val geocoder = Geocoder(activity, Locale.getDefault())
                if (Geocoder.isPresent()) {
                    try {
                        // Asks for at most 5 addresses, of which only the first two are read.
                        list = geocoder.getFromLocation(latitude, longitude, 5) as List<Address>
                    } catch (exception: IOException) {
                        // Geocoding failed; the address list stays empty
                    }
                } else {
                    // Without a geocoder only a toast is shown and the list stays empty, so
                    // nothing below runs.
                    Toast.makeText(activity, activity.getString(R.string.geocode_get_from_locations_exceptiont), Toast.LENGTH_SHORT).show()
                }
                if (list.isNotEmpty()) {
                    val city = list[0].locality
                    var address = list[0]
                    var street = address.thoroughfare
                    var number = address.subThoroughfare
                    // The first result's city is kept even when the street and number come from
                    // the second result, giving for example "Springfield, Main 12".
                    if ((street.isNullOrEmpty() || number.isNullOrEmpty()) && list.size > 1) {
                        address = list[1]
                        street = address.thoroughfare
                        number = address.subThoroughfare
                    }
                    val fulladdress = city + ", " + street + " " + number
                    // The field stays cleared and the flag stays unset unless both the street and
                    // the house number are present.
                    if (!street.isNullOrEmpty() && !number.isNullOrEmpty()) {
                        activity.addressEditText.setText(fulladdress)
                        activity.selectedLatLng = LatLng(address.latitude, address.longitude)
                        activity.addressChanged = true
                        activity.moveCamera(activity.mMap, LatLng(address.latitude, address.longitude), zoom)
                    }
                }
            } else {
                activity.addressChanged = false
            }

            reply.writeNoException()
            return true
        }
    }
}
