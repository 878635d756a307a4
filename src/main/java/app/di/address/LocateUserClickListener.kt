/*
 * Centres the map on lastUserLocation when fine location permission is granted. Otherwise it
 * requests the permission and passes the result to LocationPermissionGrantedConsumer. Unlike
 * CurrentLocationClickListener, it does not check firstLocationPending first.
 */
package app.di.address

import android.Manifest
import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * Перемещает карту к последнему местоположению пользователя, без разрешения сначала запрашивает его.
 */
class LocateUserClickListener(private val activity: YandexMapAddressActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.moveCamera(activity.lastUserLocation.latitude,
                    activity.lastUserLocation.longitude)
        } else {
            activity.permissionChecker
                    .request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(LocationPermissionGrantedConsumer(activity))
        }
    }
}
