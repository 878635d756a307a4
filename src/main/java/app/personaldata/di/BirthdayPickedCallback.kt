/*
 * Formats a picked date into two forms on the activity. For day 5, month 3 and year 1990, bday
 * becomes "1990-03-05" and the text field shows "05.03.1990".
 */
package app.personaldata.di

import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class BirthdayPickedCallback(private val activity: PersonalDataActivity) : (Int, Int, Int) -> Unit {
    override fun invoke(day: Int, month: Int, year: Int) {
        var fMonth = month.toString()
        if (month < 10) {
            fMonth = "0" + month
        }
        var fDay = day.toString()
        if (day < 10) {
            fDay = "0" + day
        }

        activity.bday = year.toString() + "-" + fMonth + "-" + fDay

        activity.editTextBday.setText("$fDay.$fMonth.$year")
    }
}
