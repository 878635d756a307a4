/*
 * Shares the user's promo offer through the system share chooser. It only does this when the promo
 * text field is not empty.
 */
package app.dialog.di

import android.content.Intent
import android.view.View
import app.model.Profile

class SharePromoClick(private val fragment: AppDialogFragment, private val profile: Profile): View.OnClickListener {
    override fun onClick(p0: View?) {
        val text = fragment.binding.promoCodeText.text
        // An empty field makes the click do nothing, so no share sheet opens.
        if (!text.isEmpty()) {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            // This needs profile.promoCode to be non-null. An amount of 10 produces "10% скидка
            // для ваших друзей", a platform line separator, then the share link.
            val message = profile.promoCode!!.amount.toString() +
                    "% скидка для ваших друзей" +
                    System.getProperty("line.separator") +
                    fragment.shareLink
            // The same text goes into both subject and body, because some target apps read only
            // one of them.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, message)
            sendIntent.putExtra(Intent.EXTRA_TEXT, message)
            fragment.startActivity(Intent.createChooser(sendIntent, "Share using"))

        }
    }
}
