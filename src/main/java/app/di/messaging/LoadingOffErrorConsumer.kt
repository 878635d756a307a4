package app.di.messaging

import f.b.r.e_2
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOffErrorConsumer(val service: AppFirebaseMessagingService) : e_2<Throwable> {
    /**
     * Any error clears the loading flag so the indicator does not stay on.
     */
    override fun d(throwable: Throwable) {
        service.dataManager.loadingRelay.setLoading(false)
    }
}
