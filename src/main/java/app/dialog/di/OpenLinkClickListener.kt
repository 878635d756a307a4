/*
 * Opens the support Telegram link from the data manager's preferences in an ACTION_VIEW activity
 * on click. It does nothing when that link is empty.
 */
package app.dialog.di

import android.content.Intent
import android.net.Uri
import android.view.View

class OpenLinkClickListener(private val fragment: AppDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.presenter.dataManager.preferences
                .supportTelegramLink.isNotEmpty()
        ) {
            val uri = Uri.parse(
                fragment.presenter.dataManager.preferences
                    .supportTelegramLink
            )
            fragment.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
}
