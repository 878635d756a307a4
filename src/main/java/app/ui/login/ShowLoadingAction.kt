/*
 * When sending the push token completes, sets the repository's pushTokenSent flag to true.
 */
package app.ui.login

import io.reactivex.functions.Action

class ShowLoadingAction(val presenter: LoginPresenter) : Action {

    @Throws(Exception::class)
    override fun run() {
        presenter.dataManager.pushTokenSent = true
    }
}
