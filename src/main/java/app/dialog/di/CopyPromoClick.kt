/*
 * Copies the promo code shown in the fragment's text field to the system clipboard, then confirms
 * the copy with a long snackbar on the fragment's root view.
 */
package app.dialog.di

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import foodle.platform.a0d5.R

class CopyPromoClick(private val owner: AppDialogFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        val context = owner.requireContext()
        val binding = owner.binding
        // The code is read from the visible text field, not from the profile, so whatever is on
        // screen is what gets copied.
        val promoCode = binding.promoCodeText.text

        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", promoCode))
        val rootView = owner.requireView()
        Snackbar.make(rootView, "Скорпировано в буфер обмена", Snackbar.LENGTH_LONG).apply {
            val text = this.view.findViewById<TextView>(R.id.snackbar_text)
            // The snackbar text view's line limit is raised to 3, so the message can wrap onto a
            // third line instead of being cut off.
            text.maxLines = 3
            show()
        }
    }
}
