/*
 * Routes the auth-token check result: true calls startSession, false falls back to showWelcome.
 */
package app.deeplink.ui

class AuthResultConsumer(val presenter: app.deeplink.ui.PanelPresenter) :
    io.reactivex.functions.Consumer<Boolean> {

    override fun accept(t: Boolean) {
        if (t) presenter.startSession() else presenter.showWelcome()
    }
}
