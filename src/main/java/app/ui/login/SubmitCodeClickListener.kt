/*
 * Submit click handler that checks the code field's text against the stored phone through
 * verifyCode.
 */
package app.ui.login

import android.view.View
import ru.cynetro.foodle.ui.login.LoginActivity

class SubmitCodeClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.presenter.verifyCode(activity.checkCodeEdittext.text.toString(), activity.phone)
    }
}
