package app.personaldata.di

import android.view.View
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class SaveProfileClickListener(private val activity: PersonalDataActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws NumberFormatException if the tips field is empty or not an integer. bday is sent
        // as year-month-day.
        activity.presenter.saveProfile(
            activity.editTextName2.text.toString(),
            activity.editTextEmail2.text.toString(),
            activity.tipsQuantity3.text.toString().toInt(),
            activity.sexIndex,
            activity.bday
        )
    }
}
