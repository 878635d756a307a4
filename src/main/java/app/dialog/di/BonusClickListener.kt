/*
 * Opens a bonus bottom sheet when a view is clicked. It copies the amount, level, level name and
 * level color from the presenter's profile into the sheet's arguments under fixed keys.
 */
package app.dialog.di

import android.os.Bundle
import android.view.View

import app.main.home.BonusBottomSheet

class BonusClickListener(private val fragment: AppDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The profile must already be loaded, because a null profile throws here and the sheet
        // never opens.
        val bonusAmount = fragment.presenter.profile!!.bonusAmount
        val bonusLevel = fragment.presenter.profile!!.bonusLevel
        val bonusName = fragment.presenter.profile!!.bonusLevelName
        val bonusColor = fragment.presenter.profile!!.bonusLevelColor
        val window = BonusBottomSheet()
        val bundle = Bundle()
        bundle.putInt("bonus_amount", bonusAmount)
        bundle.putInt("bonus_level", bonusLevel)
        bundle.putString("bonus_name", bonusName)
        bundle.putString("bonus_color", bonusColor)
        window.arguments = bundle
        window.show(fragment.requireActivity().supportFragmentManager, "BonusBottomSheet")
    }
}
