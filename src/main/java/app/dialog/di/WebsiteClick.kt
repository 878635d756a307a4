/*
 * Opens a fixed website address in whichever app handles ACTION_VIEW for that URI.
 */
package app.dialog.di

import android.content.Intent
import android.net.Uri
import android.view.View

class WebsiteClick(private val owner: AppDialogFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://website.example")
        owner.startActivity(intent)
    }
}
