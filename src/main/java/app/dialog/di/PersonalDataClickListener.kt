/*
 * Starts PersonalDataActivity from the fragment's context on click, using an explicit intent that
 * carries no extras.
 */
package app.dialog.di

import android.content.Intent
import android.view.View

import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class PersonalDataClickListener(private val fragment: AppDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        fragment.startActivity(Intent(context, PersonalDataActivity::class.java))
    }
}
