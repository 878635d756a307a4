/*
 * Runs when the permission request from LocateUserClickListener emits. Its body matches
 * LocationPermissionConsumer: it sets awaitingInitialCenter, then binds serviceConnection to
 * LocationUpdatesService.
 */
package app.di.address

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * После ответа на запрос разрешения подключается к сервису обновления местоположения.
 */
class LocationPermissionGrantedConsumer(private val activity: YandexMapAddressActivity) : Consumer<Any> {
    override fun accept(it: Any) {
        // The flag is set before bindService, so it is already true when the connection reports
        // back.
        activity.awaitingInitialCenter = true
        activity.bindService(Intent(activity, LocationUpdatesService::class.java), activity.serviceConnection, Context.BIND_AUTO_CREATE)
    }
}
