/*
 * On every text change, passes the current text and the activity's stored phone to verifyCode.
 * That method sends a code only when the text is exactly five characters long.
 */
package app.ui.login

import android.text.Editable
import android.text.TextWatcher
import ru.cynetro.foodle.ui.login.LoginActivity

class PhoneTextWatcher(val activity: LoginActivity) : TextWatcher {

    override fun afterTextChanged(p0: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.presenter.verifyCode(s.toString(), activity.phone)
    }
}
