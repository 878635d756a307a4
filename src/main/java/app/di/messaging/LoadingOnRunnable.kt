package app.di.messaging

import f.b.r.a
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOnRunnable(val service: AppFirebaseMessagingService) : a {
    /**
     * Sets the loading flag when the task starts.
     */
    override fun run() {
        service.dataManager.loadingRelay.setLoading(true)
    }
}
