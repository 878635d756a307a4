/*
 * Runs after the code check ends, with either a token or an error. On success it sends the push
 * token and records the outcome in the repository's pushTokenSent flag.
 */
package app.ui.login

import app.model.TokenRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

/** Send push token after auth */
class PushTokenConsumer(val presenter: LoginPresenter) : BiConsumer<TokenRequest?, Throwable?> {

    override fun accept(t1: TokenRequest?, t2: Throwable?) {
        // A failed check leaves the token null, and then nothing is sent.
        if (t1 != null) {
            presenter.dataManager.sendPushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ShowLoadingAction(presenter),
                    HideLoadingErrorConsumer(presenter)
                )
                .addTo(presenter.disposables)
        }
    }
}
