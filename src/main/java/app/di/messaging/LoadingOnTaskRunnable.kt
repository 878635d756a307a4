package app.di.messaging

import f.b.r.a
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOnTaskRunnable(val service: AppFirebaseMessagingService) : a {
    /**
     * Sets the loading flag on when run.
     */
    override fun run() {
        service.dataManager.loadingRelay.setLoading(true)
    }
}
