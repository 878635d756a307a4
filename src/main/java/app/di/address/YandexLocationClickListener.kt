package app.di.address

import android.Manifest
import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexLocationClickListener(val activity: YandexFindSelectAddressActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without the permission it is requested first; the consumer decides what happens after
        // the user answers.
        if (activity.permissionChecker.a(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.showUserLocationOnMap(activity.lastUserLocation)
        } else {
            activity.permissionChecker.b(Manifest.permission.ACCESS_FINE_LOCATION)
                .n(YandexLocationPermissionConsumer(activity),
                    f.b.s.b.a.e,
                    f.b.s.b.a.c,
                    f.b.s.b.a.d_4)
        }
    }
}
