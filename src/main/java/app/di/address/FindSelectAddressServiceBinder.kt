/*
 * Sets moveCameraOnFirstFix before binding LocationUpdatesService with the activity's
 * serviceConnection, so the flag is set before any connection callback; BIND_AUTO_CREATE creates
 * the service if needed.
 */
package app.di.address

import android.content.Context
import android.content.Intent
import io.reactivex.functions.Consumer
import ru.cynetro.foodle.background.LocationUpdatesService
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class FindSelectAddressServiceBinder(val activity: FindSelectAddressActivity): Consumer<Boolean> {
    override fun accept(t: Boolean) {
        activity.moveCameraOnFirstFix = true
        activity.bindService(Intent(activity, LocationUpdatesService::class.java), activity.serviceConnection, Context.BIND_AUTO_CREATE)
    }

}
