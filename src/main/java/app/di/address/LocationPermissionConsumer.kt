/*
 * Runs when the location permission request emits. It marks the activity as awaiting its initial
 * centre and binds serviceConnection to LocationUpdatesService.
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
class LocationPermissionConsumer(private val activity: YandexMapAddressActivity) : Consumer<Any> {
    override fun accept(it: Any) {
        // The emitted value is not inspected, so every emission sets the flag and binds.
        activity.awaitingInitialCenter = true
        activity.bindService(Intent(activity, LocationUpdatesService::class.java), activity.serviceConnection, Context.BIND_AUTO_CREATE)
    }
}
