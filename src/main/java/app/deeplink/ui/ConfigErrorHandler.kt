/*
 * Like ConfigErrorConsumer, but accepts a nullable Throwable; each call clears the push-token-sent
 * preference.
 */
package app.deeplink.ui

import io.reactivex.functions.Consumer

class ConfigErrorHandler(val owner: PanelPresenter) : Consumer<Throwable> {
    @Suppress("UNUSED_PARAMETER")
    override fun accept(t: Throwable?) {
        owner.dataManager.preferences.setPushTokenSent(false)
    }
}
