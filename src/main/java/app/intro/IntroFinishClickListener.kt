/*
 * Click handler that ends the intro through the activity's presenter, whichever view was clicked.
 */
package app.intro

import android.view.View
import ru.cynetro.foodle.ui.intro.IntroActivity

class IntroFinishClickListener(private val activity: IntroActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.presenter.finishIntro()
    }
}
