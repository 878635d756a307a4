package app.di.address

import android.Manifest
import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class LocationPermissionClickListener(val activity: FindSelectAddressActivity)  : View.OnClickListener {

    override fun onClick(view: View?) {
        // With the permission already granted, jump straight to the last known location; otherwise
        // request it and let the consumer handle the result.
        if (activity.placesAdapter.a(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.moveCameraToLocation(activity.lastUserLocation)
        } else {
            activity.placesAdapter.b(Manifest.permission.ACCESS_FINE_LOCATION)
                .n(
                    LocationPermissionResultConsumer(activity),
                    f.b.s.b.a.e,
                    f.b.s.b.a.c,
                    f.b.s.b.a.d_4)
        }
   }
}
