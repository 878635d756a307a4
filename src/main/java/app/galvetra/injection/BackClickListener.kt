/*
 * Click listener that sends any click to the activity's back-press handling.
 */
package app.galvetra.injection

import android.view.View
import ru.cynetro.foodle.ui.galvetra.GalveTraActivity

class BackClickListener(private val activity: GalveTraActivity) : View.OnClickListener {

    override fun onClick(view: View?) {

        activity.onBackPressed()
    }
}
