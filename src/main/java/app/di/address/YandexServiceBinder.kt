package app.di.address

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

/**
 * Ignores the Boolean; enables recentring on the first location, then binds the location service.
 */
class YandexServiceBinder(val activity: YandexFindSelectAddressActivity): Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.shouldCenterOnLocation = true
        activity.bindService(Intent(activity, LocationUpdatesService::class.java), activity.locationServiceConnection, Context.BIND_AUTO_CREATE)
    }
}
