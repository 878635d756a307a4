/*
 * Adds one to the activity's shown tips count per click, capped at the profile's tipsMax.
 */
package app.personaldata.di

import android.view.View
import app.model.Profile
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class TipsIncrementListener(private val activity: PersonalDataActivity,
                            private val profile: Profile): View.OnClickListener {

    override fun onClick(v: View?) {
        // For example, with tipsMax 5, a count of 4 becomes 5 and further clicks leave it at 5.
        if (activity.tipsQuantity.text.toString().toInt() != profile.tipsMax) {
            activity.tipsQuantity.text = (activity.tipsQuantity.text.toString().toInt() + 1).toString()
        }
    }
}
