/*
 * On each emission from the permission request, sets moveCameraOnFirstFix and then binds
 * LocationUpdatesService through serviceConnection, creating the service if it is not already
 * running.
 */
package app.di.address

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class FindSelectAddressLocationConsumer(val activity: FindSelectAddressActivity): Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.moveCameraOnFirstFix = true
        activity.bindService(Intent(activity, LocationUpdatesService::class.java), activity.serviceConnection, Context.BIND_AUTO_CREATE)
    }
}
