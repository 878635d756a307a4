/*
 * Opens a simple alert showing the bonus-points explanation text stored in preferences, under a
 * fixed title with a single OK button that closes it.
 */
package app.dialog.di

import android.view.View
import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R

class BonusDialogClick(private val owner: AppDialogFragment) : View.OnClickListener{
    override fun onClick(p0: View?) {
        // The text is read at click time, so it reflects whatever the preferences hold when the
        // user taps.
        val info = owner.presenter.dataManager.preferences.infoBonusesText
        val dialogBuilder = AlertDialog.Builder(owner.requireContext())
        dialogBuilder.setTitle("Бонусные баллы")
            .setMessage(info)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }.setOnDismissListener { }

        val dialog = dialogBuilder.create()
        dialog.show()
    }
}
