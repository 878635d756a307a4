package app.di.messaging

import io.reactivex.functions.Action
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOnRunnable(val service: AppFirebaseMessagingService) : Action {
    /**
     * Marks the push token as sent once the request completes.
     */
    override fun run() {
        service.dataManager.pushTokenSent = true
    }
}
