package app.di.address

import android.Manifest
import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexPermissionClickListener (activity: YandexFindSelectAddressActivity) :
    View.OnClickListener {

    val activity = activity

    override fun onClick(v: View?) {
        // Same flow as the location button: reuse the last known location if permission exists,
        // otherwise request fine location and pass the answer to the consumer.
        if (activity.permissionChecker.a(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.showUserLocationOnMap(activity.lastUserLocation)
        } else {
            activity.permissionChecker.b(Manifest.permission.ACCESS_FINE_LOCATION)
                .n(
                    YandexPermissionResultConsumer(activity),
                    f.b.s.b.a.e,
                    f.b.s.b.a.c,
                    f.b.s.b.a.d_4
                )
        }
    }
}
