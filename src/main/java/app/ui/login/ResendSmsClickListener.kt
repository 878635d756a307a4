/*
 * Resend click handler. It asks the repository to send the SMS code again to 7 plus the stored
 * phone, restarts the countdown once that send completes and changes the color of the timer text.
 */
package app.ui.login

import android.view.View
import foodle.platform.a0d5.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.login.LoginActivity

class ResendSmsClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val presenter = activity.presenter
        var phone = "7${activity.phone}"

        // activity.phone is used with the 7 prefix added, as in verifyCode and on first
        // send.
        presenter.dataManager.sendCode(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent(LoginMutedErrorHandler.INSTANCE)
            .subscribe(
                { presenter.startCountdown() },
                LoginErrorHandler(presenter)
            )
            .addTo(presenter.disposables)

        // The color changes as soon as the button is clicked, before the send request finishes.
        activity.timerResendSmsTextView.setTextColor(activity.resources.getColor(R.color.color_3))
    }
}
