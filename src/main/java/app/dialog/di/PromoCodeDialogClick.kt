/*
 * Shows an alert that explains the friend promo code. It uses the info text from preferences as a
 * format string, with the user's code filled in, and has one OK button.
 */
package app.dialog.di

import android.view.View
import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R

class PromoCodeDialogClick(private val owner: AppDialogFragment) : View.OnClickListener{
    override fun onClick(p0: View?) {
        val info = owner.presenter.dataManager.preferences.promoCodeInfoText
        val dialogBuilder = AlertDialog.Builder(owner.requireContext())
        dialogBuilder.setTitle("Промокод для друзей")
            .setMessage(String.format(info, owner.promoCode, owner.promoCode))
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }.setOnDismissListener { }

        val dialog = dialogBuilder.create()
        dialog.show()
    }
}
