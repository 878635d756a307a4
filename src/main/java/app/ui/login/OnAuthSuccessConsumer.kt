/*
 * Handles a successful code check. It records that terms are accepted, reports a login to each of
 * the four trackers, logs the auth event to the backend and then tells the view that login
 * succeeded.
 */
package app.ui.login

import app.model.TokenRequest
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class OnAuthSuccessConsumer(
    val presenter: LoginPresenter
) : Consumer<TokenRequest> {

    override fun accept(authorized: TokenRequest) {
        presenter.dataManager.setTermsAccepted(true)

        val firebase = presenter.firebase
        firebase.trackEvent(firebase.loginEvent)

        // Mixpanel state
        presenter.mixpanel.trackLogin()

        // AppsFlyer state
        val appsFlyer = presenter.appsFlyer
        // AppsFlyer receives the login event with no extra values.
        val emptyMap = HashMap<String, Any>()
        appsFlyer.trackEvent(appsFlyer.loginEvent, emptyMap)

        // Facebook state
        presenter.facebook.logUserRagistrationEvent()

        // The result of the backend event log is dropped by EmptyConsumer, and its subscription is
        // held in the presenter's disposables.
        presenter.disposables.add(
            presenter.dataManager.logEvent(
                CartRequest(presenter.dataManager.authEvent)
            )
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EmptyConsumer, LoginEmptyErrorHandler.INSTANCE)
        )

        // This runs right after the log request is subscribed, not after that request finishes.
        presenter.getView().onLoginSuccess()
    }
}
