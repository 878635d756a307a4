/*
 * When sending the push token fails, sets the repository's pushTokenSent flag to false.
 */
package app.ui.login

import io.reactivex.functions.Consumer

class HideLoadingErrorConsumer(val presenter: LoginPresenter) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(t: Throwable) {
        presenter.dataManager.pushTokenSent = false
    }
}
