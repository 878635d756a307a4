/*
 * Click handler that closes the given login activity by calling its finish.
 */
package app.ui.login

import android.view.View
import ru.cynetro.foodle.ui.login.LoginActivity

class FinishClickListener(val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
