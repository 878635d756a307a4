/*
 * If fine-location permission is already granted, moves the camera to lastUserLocation; otherwise
 * requests it and hands the result to FindSelectAddressLocationConsumer, which binds the location
 * service.
 */
package app.di.address

import android.Manifest
import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class LocationPermissionClickListener2(val activity: FindSelectAddressActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.placesAdapter.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.moveCameraToLocation(activity.lastUserLocation)
        } else {
            activity.placesAdapter.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(FindSelectAddressLocationConsumer(activity))
        }
    }
}
