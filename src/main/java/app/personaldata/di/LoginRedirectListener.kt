/*
 * Opens the login screen from the personal data screen. The intent is built with the activity's
 * base context.
 */
package app.personaldata.di

import android.view.View
import ru.cynetro.foodle.ui.login.LoginActivity
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class LoginRedirectListener(private val activity: PersonalDataActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        activity.startActivity(LoginActivity.createIntent(activity.baseContext, -1, "", "1"))
    }
}
