/*
 * On each emission, sets shouldCenterOnLocation first and then binds LocationUpdatesService
 * through locationServiceConnection, so the flag is set before any connection callback;
 * BIND_AUTO_CREATE creates the service if absent.
 */
package app.di.address

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexLocationConsumer(val activity: YandexFindSelectAddressActivity): Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.shouldCenterOnLocation = true
        activity.bindService(Intent(activity, LocationUpdatesService::class.java), activity.locationServiceConnection, Context.BIND_AUTO_CREATE)
    }
}
