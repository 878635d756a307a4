/*
 * Opens a SexBottomSheet preset with the activity's current sexIndex and a SexSelectedCallback,
 * which receives the choice when the sheet's view is destroyed.
 */
package app.personaldata.di

import android.view.View
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class SexDialogClickListener(private val activity: PersonalDataActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val f = SexBottomSheet().apply {
            selectedSex = this@SexDialogClickListener.activity.sexIndex
            onSexSelected = SexSelectedCallback(this@SexDialogClickListener.activity)
        }
        f.show(activity.supportFragmentManager, f.tag)
    }
}
