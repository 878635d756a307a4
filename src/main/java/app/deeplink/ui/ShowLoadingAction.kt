/*
 * On completion, records in preferences that the push token was sent, which startSession checks.
 */
package app.deeplink.ui

class ShowLoadingAction(val presenter: app.deeplink.ui.PanelPresenter) :
    io.reactivex.functions.Action {

    override fun run() {
        presenter.dataManager.preferences.setPushTokenSent(true)
    }
}
