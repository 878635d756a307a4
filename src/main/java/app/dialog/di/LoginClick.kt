/*
 * Logs an analytics event, then opens the login screen from the fragment's context.
 */
package app.dialog.di

import android.view.View
import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.login.LoginActivity

class LoginClick(private val owner: AppDialogFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        YandexMetrica.reportEvent("to_auth_by_profile")
        // The fixed arguments -1, "" and "1" are passed through to LoginActivity.createIntent as
        // they stand.
        val intent = LoginActivity.createIntent(owner.requireContext(), -1, "", "1")
        owner.startActivity(intent)
    }
}
