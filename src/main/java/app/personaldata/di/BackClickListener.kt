/*
 * Forwards a click on any view to the personal data activity's back-press handling.
 */
package app.personaldata.di

import android.view.View
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class BackClickListener(private val activity: PersonalDataActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
