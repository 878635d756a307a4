package app.personaldata.di

import android.view.View
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class SaveProfileClickListener(private val activity: PersonalDataActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Does nothing if the tips field is empty or not an integer. bday is sent
        // as year-month-day.
        activity.presenter.saveProfile(
            activity.editTextName.text.toString(),
            activity.editTextEmail.text.toString(),
            activity.tipsQuantity.text.toString().toIntOrNull() ?: return,
            activity.sexIndex,
            activity.bday
        )
    }
}
