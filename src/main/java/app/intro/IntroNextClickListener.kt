/*
 * Click handler for the next button: on the adapter's last page it ends the intro, otherwise it
 * moves the pager forward one page.
 */
package app.intro

import android.view.View
import ru.cynetro.foodle.ui.intro.IntroActivity

class IntroNextClickListener(private val activity: IntroActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.viewPager.currentItem == activity.introAdapter.count - 1) {
            activity.presenter.finishIntro()
        } else {
            activity.viewPager.let {
                it.currentItem = it.currentItem + 1
            }
        }
    }
}
