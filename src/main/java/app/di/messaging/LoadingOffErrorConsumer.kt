package app.di.messaging

import io.reactivex.functions.Consumer
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOffErrorConsumer(val service: AppFirebaseMessagingService) : Consumer<Throwable> {
    /**
     * Any error clears the push-token-sent flag, so the token is sent again later.
     */
    override fun accept(throwable: Throwable) {
        service.dataManager.pushTokenSent = false
    }
}
