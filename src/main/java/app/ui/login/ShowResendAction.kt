/*
 * Runs when the countdown completes and shows the resend button again.
 */
package app.ui.login

import io.reactivex.functions.Action

class ShowResendAction(val presenter: LoginPresenter) : Action {

    @Throws(Exception::class)
    override fun run() {
        presenter.getView().showResendButton()
    }
}
