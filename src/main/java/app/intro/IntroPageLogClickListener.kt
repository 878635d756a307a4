/*
 * Logs the page count and current pager position, then ends the intro on the last page or advances
 * the pager one page.
 */
package app.intro

import android.util.Log
import android.view.View
import app.model.ConfigOnbording
import ru.cynetro.foodle.ui.intro.IntroActivity

class IntroPageLogClickListener(private val pages: ArrayList<ConfigOnbording>, private val activity: IntroActivity)  : View.OnClickListener {
    override fun onClick(v: View?) {
        Log.v("introAdapter", "page count: ${ pages.size }")
        Log.v("introAdapter", "currentItem: ${activity.viewPager.currentItem}")
        // The last page is judged by this listener's own pages list, not the adapter's count.
        if (activity.viewPager.currentItem == pages.size - 1) {
            activity.presenter.finishIntro()
        } else {
            activity.viewPager.let {
                it.currentItem = it.currentItem + 1
            }
        }
    }
}
