/*
 * Handles the push-token request result by storing the token and then sending it on a background
 * thread. Completion sets pushTokenSent to true through LoadingOnAction, and an error sets it to
 * false through LoadingOffConsumer.
 */
package app.dialog.di

import app.model.TokenRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiConsumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class PushTokenConsumer(private val owner: DialogPresenter): BiConsumer<TokenRequest, Throwable> {
    override fun accept(tr: TokenRequest?, t: Throwable?) {
        // Nothing to store or send when the upstream reports an error instead of a token request.
        if (tr == null) return
        // The token is written to the data manager before sendPushToken is called.
        owner.dataManager.token = tr.token

        val sendPushTokenDisposable = owner.dataManager.sendPushToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoadingOnAction(owner),
                LoadingOffConsumer(owner)
            )

        // The subscription is tied to the presenter's disposables, so it can be disposed together
        // with the presenter's other work.
        sendPushTokenDisposable.addTo(owner.disposables)
    }
}
