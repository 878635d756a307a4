/*
 * On the Yandex map screen, shows the user's last location when fine location is granted;
 * otherwise it requests that permission.
 */
package app.di.address

import android.Manifest
import android.view.View
import io.reactivex.internal.functions.Functions
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexPermissionClickListener (activity: YandexFindSelectAddressActivity) :
    View.OnClickListener {

    val activity = activity

    override fun onClick(v: View?) {
        if (activity.permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.showUserLocationOnMap(activity.lastUserLocation)
        } else {
            // The flow matches YandexLocationClickListener except that each result goes to
            // YandexServiceBinder; an error lands in ON_ERROR_MISSING and is reported to
            // RxJavaPlugins.
            activity.permissionChecker.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(
                    YandexServiceBinder(activity),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        }
    }
}
