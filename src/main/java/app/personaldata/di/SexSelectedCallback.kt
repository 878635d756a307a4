/*
 * Stores the chosen sex index on the activity and shows its label in the sex field.
 */
package app.personaldata.di

import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class SexSelectedCallback(private val activity: PersonalDataActivity): (String, Int) -> Unit {
    override fun invoke(selectedSex: String, sexIndex: Int) {
        activity.sexIndex = sexIndex
        activity.editTextSex.setText(selectedSex)
    }
}
