/*
 * Each countdown tick shows the seconds left, resendTimeout minus the tick value, and keeps the
 * resend button hidden.
 */
package app.ui.login

import io.reactivex.functions.Consumer

class CountdownConsumer(
    private val presenter: LoginPresenter
) : Consumer<Int> {

    @Throws(Exception::class)
    override fun accept(timerValue: Int) {
        presenter.getView().showTimer(presenter.resendTimeout - timerValue)
        presenter.getView().hideResendButton()
    }
}
