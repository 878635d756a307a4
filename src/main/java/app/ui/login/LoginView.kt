/*
 * Screen operations that the login presenter and its callbacks call: the timer and resend button,
 * the loading state, the submit button, errors, the phone number and success.
 */
package app.ui.login

import app.ui.sheet.BaseView

interface LoginView : BaseView {
    fun showTimer(seconds: Int)
    fun showResendButton()
    fun hideResendButton()

    fun hideLoading()
    fun showLoading()
    fun onLoginSuccess()
    fun showError(message: String?)
    fun disableSubmit()
    fun enableSubmit()
    fun showPhoneNumber(number: String)
}
