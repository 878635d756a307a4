package app.sync.booking

import android.location.Location
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ru.cynetro.foodle.background.LocationUpdatesService

class LocationCompleteListener(
    private val service: LocationUpdatesService
) : OnCompleteListener<Location> {
    /**
     * Copies a finished location task's result into the service.
     */
    override fun onComplete(task: Task<Location>) = with(service) {
        // Stores the result only when the task succeeded and returned a location.
        if (task.isSuccessful && task.result != null) {
            location = task.result as Location
        }
    }
}
