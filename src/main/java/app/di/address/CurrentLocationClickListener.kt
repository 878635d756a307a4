/*
 * Handles the current-location button. With fine location permission it centres the map on the
 * activity's lastUserLocation. Without it, it requests the permission and hands the result to
 * LocationPermissionConsumer.
 */
package app.di.address

import android.Manifest
import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * Перемещает карту к текущему местоположению, пока не ожидается первое определение местоположения;
 * без разрешения сначала запрашивает его.
 */
class CurrentLocationClickListener(private val activity: YandexMapAddressActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // While firstLocationPending is true the click is ignored and the camera stays put.
            if (activity.firstLocationPending) {
                return
            }
            activity.moveCamera(activity.lastUserLocation.getLatitude(),
                    activity.lastUserLocation.getLongitude())
        } else {
            // The subscription is not stored anywhere.
            activity.permissionChecker
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(LocationPermissionConsumer(activity))
        }
    }
}
