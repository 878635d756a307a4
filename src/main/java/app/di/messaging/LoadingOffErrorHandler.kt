package app.di.messaging

import io.reactivex.functions.Consumer
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOffErrorHandler(val service: AppFirebaseMessagingService) : Consumer<Throwable> {

    /**
     * Same as the other error consumer: any error clears the push-token-sent flag.
     */
    override fun accept(it: Throwable) {
        service.dataManager.pushTokenSent = false
    }
}
