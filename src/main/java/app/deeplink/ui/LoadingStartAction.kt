/*
 * Sets the push-token-sent preference to true each time it is run.
 */
package app.deeplink.ui

import io.reactivex.functions.Action

class LoadingStartAction(val owner: PanelPresenter) : Action {
    override fun run() {
        owner.dataManager.preferences.setPushTokenSent(true)
    }
}
