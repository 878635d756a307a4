/*
 * Centres the map on the user's last location when fine location is already granted; otherwise it
 * asks for the permission and passes each result to FindSelectAddressServiceBinder.
 */
package app.di.address

import android.Manifest
import android.view.View
import io.reactivex.internal.functions.Functions
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class LocationPermissionClickListener(val activity: FindSelectAddressActivity)  : View.OnClickListener {

    override fun onClick(view: View?) {
        if (activity.placesAdapter.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.moveCameraToLocation(activity.lastUserLocation)
        } else {
            // An error from the request goes to ON_ERROR_MISSING, which RxJava reports to
            // RxJavaPlugins as OnErrorNotImplementedException.
            activity.placesAdapter.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(
                    FindSelectAddressServiceBinder(activity),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer())
        }
   }
}
