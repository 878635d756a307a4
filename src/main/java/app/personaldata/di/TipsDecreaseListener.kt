/*
 * Lowers the tips field by one on each click and stops once it equals the profile's tipsMin. Text
 * that is not an integer makes toInt throw.
 */
package app.personaldata.di

import android.view.View
import app.model.Profile
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class TipsDecreaseListener(private val activity: PersonalDataActivity, private val profile: Profile) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val tipsValue = activity.tipsQuantity.text.toString().toInt(radix = 10)
        if (tipsValue == profile.tipsMin) return
        activity.tipsQuantity.setText((tipsValue - 1).toString())
    }
}
