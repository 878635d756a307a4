/*
 * On any error it receives, clears the push-token-sent preference and ignores the Throwable.
 */
package app.deeplink.ui

import io.reactivex.functions.Consumer

class ConfigErrorConsumer(val owner: PanelPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        owner.dataManager.preferences.setPushTokenSent(false)
    }
}
