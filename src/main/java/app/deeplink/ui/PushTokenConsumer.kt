package app.deeplink.ui

import app.model.TokenRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers

internal class PushTokenConsumer(private val presenter: PanelPresenter) : BiConsumer<Any, Any> {

    override fun accept(o: Any?, o2: Any?) {
        // Nothing to store or send when the upstream reports an error instead of a token request.
        val tokenRequest: TokenRequest = o as TokenRequest? ?: return

        presenter.dataManager.token = tokenRequest.token

        // Success goes to ShowLoadingAction, and an error goes to HideLoadingConsumer.
        val disposable = presenter.dataManager.sendPushToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowLoadingAction(presenter), HideLoadingConsumer(presenter))
        // keep the subscription in the presenter's disposables
        presenter.disposables.add(disposable)
    }
}
