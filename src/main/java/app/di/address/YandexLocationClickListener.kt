/*
 * On the Yandex map screen, shows the user's last location when fine location is granted;
 * otherwise it requests the permission and hands each result to YandexLocationConsumer.
 */
package app.di.address

import android.Manifest
import android.view.View
import io.reactivex.internal.functions.Functions
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexLocationClickListener(val activity: YandexFindSelectAddressActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (activity.permissionChecker.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.showUserLocationOnMap(activity.lastUserLocation)
        } else {
            // Errors go to ON_ERROR_MISSING and are reported to RxJavaPlugins instead of being
            // handled here.
            activity.permissionChecker.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(YandexLocationConsumer(activity),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer())
        }
    }
}
