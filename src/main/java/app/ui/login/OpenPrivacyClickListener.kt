/*
 * Click handler that opens TermsOfUseActivity from the login screen and passes the string extra
 * openOption with the value privacy.
 */
package app.ui.login

import android.content.Intent
import android.view.View
import ru.cynetro.foodle.ui.login.LoginActivity
import ru.cynetro.foodle.ui.termsofuse.TermsOfUseActivity

class OpenPrivacyClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val intent = Intent(activity, TermsOfUseActivity::class.java)
        intent.putExtra("openOption", "privacy")
        activity.startActivity(intent)
    }
}
