/*
 * When the code has been sent, enables submit and shows the number it was sent to, country digit
 * included.
 */
package app.ui.login

import io.reactivex.functions.Action

class OnCodeSentAction(val presenter: LoginPresenter, private val number: String) : Action {

    @Throws(Exception::class)
    override fun run() {
        presenter.getView().enableSubmit()

        presenter.getView().showPhoneNumber(number)
    }
}
