package app.sync.booking

import android.location.Location
import d.f.a.e.p.f_2
import d.f.a.e.p.l_2
import ru.cynetro.foodle.background.LocationUpdatesService

class LocationCompleteListener(
    private val service: LocationUpdatesService
) : f_2<Location> {
    /**
     * Copies a finished location task's result into the service.
     */
    override fun onComplete(task: l_2<Location>) = with(service) {
        // Stores the result only when the task succeeded and returned a location.
        if (task.s() && task.o() != null) {
            location = task.o() as Location
        }
    }
}
