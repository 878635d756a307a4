/*
 * Opens BonusBottomSheet with the bonus amount, level, level name and level color copied from the
 * presenter's user profile into the sheet's arguments.
 */
package app.main.home

import android.os.Bundle
import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment

class BonusClickListener(
    private val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks made before the profile has loaded do nothing.
        if (fragment.presenter.profileLoaded) {
            val bonusAmount = fragment.presenter.userProfile.bonusAmount
            val bonusLevel = fragment.presenter.userProfile.bonusLevel
            val bonusLevelName = fragment.presenter.userProfile.bonusLevelName
            val bonusLevelColor = fragment.presenter.userProfile.bonusLevelColor

            val bonusBottomSheet = BonusBottomSheet()
            // These keys must match the ones BonusBottomSheet reads in onViewCreated.
            val bundle = Bundle().apply {
                putInt("bonus_amount", bonusAmount)
                putInt("bonus_level", bonusLevel)
                putString("bonus_name", bonusLevelName)
                putString("bonus_color", bonusLevelColor)
            }
            bonusBottomSheet.arguments = bundle
            // Shown through the activity's fragment manager under the tag "BonusBottomSheet".
            bonusBottomSheet.show(
                fragment.requireActivity().supportFragmentManager,
                "BonusBottomSheet"
            )
        }
    }
}
