/*
 * First-send click handler. It strips the mask characters from the phone field, stores the digits
 * on the activity and sends the code to 7 plus those digits. On completion it enables submit and
 * shows the number.
 */
package app.ui.login

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.login.LoginActivity

class SendCodeClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // For example, (900) 123-45 67 becomes 9001234567, which verifyCode and resend later
        // prefix with 7.
        activity.phone = activity.phoneEdittext.text.toString()
            .replace("+", "")
            .replace("(", "")
            .replace(")", "")
            .replace("-", "")
            .replace(" ", "")

        val presenter = activity.presenter
        var text = activity.phone
        val phone = "7${text.replace("+", "")}"

        presenter.disposables.add(
            presenter.dataManager.sendCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(LoginQuietErrorHandler.INSTANCE)
                .subscribe(
                    OnCodeSentAction(presenter, phone),
                    LoginErrorHandler(presenter)
                )
        )
    }
}
