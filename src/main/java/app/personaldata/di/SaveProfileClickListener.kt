package app.personaldata.di

import android.view.View
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class SaveProfileClickListener(private val activity: PersonalDataActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws NumberFormatException if the tips field is empty or not an integer. bday is sent
        // as year-month-day.
        activity.presenter.saveProfile(
            activity.editTextName.text.toString(),
            activity.editTextEmail.text.toString(),
            activity.tipsQuantity.text.toString().toInt(),
            activity.sexIndex,
            activity.bday
        )
    }
}
