/*
 * Rx Action that, when run, marks the push token as sent in preferences.
 */
package app.deeplink.ui

import io.reactivex.functions.Action

internal class EnableNotificationsRunnable(private val presenter: PanelPresenter) : Action {

    override fun run() {
        presenter.dataManager.preferences.setPushTokenSent(true)
    }
}
