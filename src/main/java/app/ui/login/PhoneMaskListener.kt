/*
 * Handles each masked phone change. A field holding only 7 is cleared, overlong input is trimmed,
 * and otherwise submit is turned on or off by the digit count.
 */
package app.ui.login

import com.redmadrobot.inputmask.MaskedTextChangedListener
import ru.cynetro.foodle.ui.login.LoginActivity

class PhoneMaskListener(val activity: LoginActivity) : MaskedTextChangedListener.ValueListener {

    override fun onTextChanged(
        maskFilled: Boolean,
        extractedValue: String,
        formattedValue: String
    ) {
        if (extractedValue == "7") {
            activity.phoneEdittext.setText("")
        }

        // With more than 11 extracted digits, the first character of the formatted value is
        // dropped. Otherwise 10 or more digits, as in 9001234567, enable submit.
        if (extractedValue.length > 11) {
            activity.phoneEdittext.setText(formattedValue.drop(1))
        } else {
            val presenter = activity.presenter
            if (extractedValue.length >= presenter.phoneLength) presenter.getView().enableSubmit()
            else presenter.getView().disableSubmit()
        }
    }
}
