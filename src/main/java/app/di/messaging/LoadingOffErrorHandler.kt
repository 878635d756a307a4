package app.di.messaging

import f.b.r.e_2
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOffErrorHandler(val service: AppFirebaseMessagingService) : e_2<Throwable> {

    /**
     * Same as the other error consumer: any error turns loading off.
     */
    override fun d(it: Throwable) {
        service.dataManager.loadingRelay.setLoading(false)
    }
}
