/*
 * Runs a two-step phone login: the user types a masked phone number, then the screen switches to a
 * code field with a countdown before resending is allowed. The injected presenter is attached in
 * onCreate and drives the screen through the LoginView callbacks here, such as enabling continue,
 * switching to code entry and updating the timer. Clicks go to listener objects that receive this
 * activity. On success it records an analytics event, closes, and opens ordering when a restaurant
 * id was passed in.
 */
package ru.cynetro.foodle.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.client.core.storage.YandexMetricaTracker
import app.di.component.AppComponent2
import app.ui.login.FinishClickListener
import app.ui.login.LoginPresenter
import app.ui.login.LoginView
import app.ui.login.MaskTextWatcher
import app.ui.login.OpenPanelClickListener
import app.ui.login.OpenPrivacyClickListener
import app.ui.login.PhoneMaskListener
import app.ui.login.PhoneTextWatcher
import app.ui.login.ResendSmsClickListener
import app.ui.login.SendCodeClickListener
import app.ui.login.SubmitCodeClickListener
import app.ui.sheet.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.util.bindView
import foodle.platform.a0d5.R
import javax.inject.Inject
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class LoginActivity : BaseActivity(), LoginView {
    /**
     * Builds the launch intent; its three extras are what restId, selectedType and onLoginSuccess
     * read back, so the ordering follow-up needs the screen started through this factory.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, restId: Int, selectedType: String, personsQuantity: String): Intent {
            return Intent(context, LoginActivity::class.java)
                .putExtra("ru.cynetro.foodle.extras.restID", restId)
                .putExtra("ru.cynetro.foodle.extras.selectedType", selectedType)
                .putExtra("ru.cynetro.foodle.extras.personsQuantity", personsQuantity)
        }
    }

    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * Not injected; onCreate creates it before its first report, and onLoginSuccess relies on
     * that.
     */
    lateinit var yandexMetricaAnalytics: YandexMetricaTracker

    /**
     * Lazy and read from extras with !!, so a launch without any extras throws on first access; a
     * missing key reads as 0 from getInt, not -1.
     */
    private val restId  by lazy { intent.extras!!.getInt("ru.cynetro.foodle.extras.restID") }
    private val selectedType by lazy { intent.extras!!.getString("ru.cynetro.foodle.extras.selectedType") }

    private val phoneContainer by bindView<ConstraintLayout>(R.id.phoneContainer)
    private val codeContainer by bindView<ConstraintLayout>(R.id.codeContainer)
    private val timerLayout by bindView<ConstraintLayout>(R.id.timerLayout)
    private val confirmPhoneAndRestEnterLayout by bindView<ConstraintLayout>(R.id.confirmPhoneAndRestEnterLayout)
    val phoneEdittext by bindView<EditText>(R.id.phoneEdittext)
    val checkCodeEdittext by bindView<EditText>(R.id.checkCodeEdittext)
    private val closeButton by bindView<ImageView>(R.id.closeButton)
    private val continueButton by bindView<Button>(R.id.continueButton)
    private val sendCodeButton by bindView<Button>(R.id.sendCodeButton)
    private val loginAgreementTextView by bindView<TextView>(R.id.loginAgreementTextView)
    private val title by bindView<TextView>(R.id.title)
    private val restEnterence by bindView<Button>(R.id.restEnterence)
    private val textViewCheckCodeTimer by bindView<TextView>(R.id.textViewCheckCodeTimer)
    val timerResendSmsTextView by bindView<TextView>(R.id.timerResendSmsTextView)

    var phone: String = ""

    /**
     * A null error shows nothing; otherwise a long snackbar anchored on the phone container shows
     * up to three lines of the message.
     */
    override fun showError(error: String?) {
        val view: View = phoneContainer
        error?.let {
            Snackbar.make(view, it, Snackbar.LENGTH_LONG).run {
                (this.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 3
                show()
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onLoginSuccess() {
        yandexMetricaAnalytics.reportEvent("authorization_success")
        // finish does not stop this method, so the ordering screen is still started after it; with
        // restId -1 only this screen closes.
        finish()
        if (restId != -1)
            // selectedType and personsQuantity are force-unwrapped, so any restId other than -1
            // needs both extras, as createIntent provides.
            startActivity(
                OrderingActivity.launcher.createIntent(
                    baseContext,
                    restId = restId,
                    selectedType = selectedType!!,
                    personsQuantity = intent.getStringExtra("ru.cynetro.foodle.extras.personsQuantity")!!
                )
            )
    }

    override fun showResendButton() {
    }

    override fun hideResendButton() {
    }

    override fun disableSubmit() {
        continueButton.isEnabled = false
    }

    override fun enableSubmit() {
        continueButton.isEnabled = true
    }

    /**
     * Switches from phone entry to code entry: phone, agreement and partner-entry views are
     * hidden, the code field, timer and submit button shown, and the countdown started; the submit
     * button gets its click listener only from here.
     */
    override fun showPhoneNumber(phone: String) {

        title.text = "Введите код из смс"

        confirmPhoneAndRestEnterLayout.visibility = View.GONE
        phoneContainer.visibility = View.GONE
        loginAgreementTextView.visibility = View.GONE
        codeContainer.visibility = View.VISIBLE
        timerLayout.visibility = View.VISIBLE
        sendCodeButton.visibility = View.VISIBLE

        checkCodeEdittext.requestFocus()
        checkCodeEdittext.addTextChangedListener(PhoneTextWatcher(this))

        presenter.startCountdown()

        sendCodeButton.setOnClickListener(SubmitCodeClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent?.let { (it as AppComponent2).loginMembersInjector.injectMembers(this) }
        setContentView(R.layout.activity_login)
        presenter.attachView(this)
        yandexMetricaAnalytics = YandexMetricaTracker(applicationContext)
        yandexMetricaAnalytics.reportEvent("to_auth")

        // The privacy text is wrapped in a gray font tag, which Html.fromHtml renders as gray.
        loginAgreementTextView.text = Html.fromHtml(
            "<font color='#707070'>"
                    + resources.getString(R.string.login_privacy_phone) + "</font>"
        )

        loginAgreementTextView.setOnClickListener(
            OpenPrivacyClickListener(this)
        )

        restEnterence.text = presenter.dataManager.v3PartnerLkText
        closeButton.setOnClickListener(FinishClickListener(this))

        // Stays disabled until enableSubmit is called, so the send-code listener cannot fire
        // before that.
        continueButton.isEnabled = false
        continueButton.setOnClickListener(SendCodeClickListener(this))

        val listener = PhoneMaskListener(this)
        // The mask holds ten digits, so typing 9161234567 shows as (916) 123-45-67;
        // PhoneMaskListener is passed as the mask's listener.
        val maskTextWatcher = MaskedTextChangedListener(
            "([000]) [000]-[00]-[00]",
            mutableListOf<String>(),
            emptyList(),
            AffinityCalculationStrategy.PREFIX,
            true,
            false,
            phoneEdittext,
            null,
            listener
        )
        phoneEdittext.addTextChangedListener(maskTextWatcher)
        phoneEdittext.onFocusChangeListener = maskTextWatcher
        // Added after the mask watcher, so TextView calls it after the mask has handled each
        // change; it also receives the mask watcher itself.
        phoneEdittext.addTextChangedListener(
            MaskTextWatcher(
                this,
                maskTextWatcher
            )
        )
        phoneEdittext.requestFocus()

        restEnterence.setOnClickListener(OpenPanelClickListener(this))
    }

    override fun showTimer(sec: Int) {
        // Pads single digits with a leading zero: 7 shows as 00:07, 42 as 00:42.
        val seconds = if (sec < 10) "0$sec" else "$sec"
        textViewCheckCodeTimer.text = "00:$seconds"

        // At zero the resend text is recolored and only then becomes clickable; earlier ticks
        // leave it without a click listener from here.
        if (sec == 0) {
            timerResendSmsTextView.setTextColor(resources.getColor(R.color.color_5))
            timerResendSmsTextView.setOnClickListener(ResendSmsClickListener(this))
        }
    }
}
