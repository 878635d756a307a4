/*
 * Drives the login screen by running the resend countdown and checking the entered SMS code
 * against the repository. Both work as Rx chains on the io scheduler, deliver to the main thread
 * and are held in the presenter's disposables. A successful code check goes through
 * PushTokenConsumer and then OnAuthSuccessConsumer, which read this presenter's public fields.
 */
package app.ui.login

import app.booking.AppRepository
import app.booking.StringResources
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.ui.sheet.BasePresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginPresenter(
    val dataManager: AppRepository,
    val resourceManager: StringResources,
    val firebase: FirebaseTracker,
    val appsFlyer: AppsFlyerTracker,
    val mixpanel: MixpanelTracker,
    val facebook: FacebookTracker,
    yandexMetricaAnalytics: YandexMetricaTracker
) : BasePresenter<LoginView>() {

    /**
     * PhoneMaskListener enables submit only once this many digits are entered.
     */
    val phoneLength = 10
    /**
     * Countdown length in seconds: ticks 1 to 30 show 29 down to 0, after startCountdown first
     * shows 30.
     */
    val resendTimeout = 30

    val countdownStart = 1

    /**
     * verifyCode sends a code only when it has exactly this length.
     */
    val codeLength = 5

    fun startCountdown() {
        getView().showTimer(resendTimeout)
        getView().hideResendButton()

        // range(1, 30) emits 1 to 30, and concatMap waits for each one-second delay before
        // starting the next. Completion then runs ShowResendAction.
        disposables.add(
            Observable.range(countdownStart, resendTimeout)
                .concatMap(CountdownMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CountdownConsumer(this),
                    LoginNoOpErrorHandler.INSTANCE,
                    ShowResendAction(this)
                )
        )
    }

    fun verifyCode(code: String, userPhone: String) {
        if (code.length == codeLength) {
            // The stored phone has no country digit, so 9001234567 is sent as 79001234567.
            val phone = "7$userPhone"
            getView().showLoading()
            disposables.add(
                dataManager.checkCode(code, phone)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnEvent(PushTokenConsumer(this))
                    .subscribe(
                        OnAuthSuccessConsumer(this),
                        LoginErrorHandler(this)
                    )
            )
            getView().hideLoading()
        } else {
            // A short code clears the loading state.
            getView().hideLoading()
        }
    }
}
