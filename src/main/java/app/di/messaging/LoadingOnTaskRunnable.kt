package app.di.messaging

import io.reactivex.functions.Action
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

class LoadingOnTaskRunnable(val service: AppFirebaseMessagingService) : Action {
    /**
     * Marks the push token as sent when run.
     */
    override fun run() {
        service.dataManager.pushTokenSent = true
    }
}
