/*
 * Success handler for showWelcome's token refresh: reports registration to Firebase, Mixpanel and
 * AppsFlyer (with an empty property map), then calls startSession, so registration events come
 * before the app-start events.
 */
package app.deeplink.ui

import app.model.TokenRequest
import app.util.Helpers
import java.util.HashMap

class PanelLoadConsumer(val presenter: app.deeplink.ui.PanelPresenter) :
    io.reactivex.functions.Consumer<TokenRequest> {

    override fun accept(t: TokenRequest?) {
        Helpers.navigateTo(presenter.firebase, presenter.firebase.registrationEvent)
        presenter.mixpanel.trackRegistration()
        presenter.appsFlyer.trackEvent(presenter.appsFlyer.registrationEvent, HashMap())
        presenter.startSession()
    }
}
