package app.ui.introginza

import android.view.View
import ru.cynetro.foodle.ui.introginza.IntroGinzaActivity

/**
 * Forwards a click to the activity's close button, so both paths run the same finishing logic.
 */
class IntroGinzaNextListener(private val activity: IntroGinzaActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.closeButton.performClick()
    }
}
