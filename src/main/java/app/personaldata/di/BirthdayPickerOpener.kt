/*
 * Opens a DatePickerSheet that starts at the activity's current bday. Its picked date is fed back
 * through BirthdayPickedCallback.
 */
package app.personaldata.di

import android.util.Log
import android.view.View
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class BirthdayPickerOpener(private val activity: PersonalDataActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        Log.v("onclickpersonal", "click")

        var sheet = DatePickerSheet()
        sheet.initialDate = activity.bday

        sheet.onDateSet = BirthdayPickedCallback(activity)
        sheet.show(activity.supportFragmentManager, sheet.tag)
    }
}
