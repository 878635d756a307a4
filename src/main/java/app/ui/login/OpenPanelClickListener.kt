/*
 * Click handler that opens PanelActivity from the login activity with a plain intent that carries
 * no extras.
 */
package app.ui.login

import android.content.Intent
import android.view.View
import ru.cynetro.foodle.ui.login.LoginActivity
import ru.cynetro.foodle.ui.panel.PanelActivity

class OpenPanelClickListener(val activity: LoginActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.startActivity(Intent(activity, PanelActivity::class.java))
    }
}
