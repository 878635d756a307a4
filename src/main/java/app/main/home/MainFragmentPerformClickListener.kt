/*
 * Forwards a click to the fragment's iconImage through performClick, which runs that view's own
 * click listener.
 */
package app.main.home

import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment

class MainFragmentPerformClickListener(
    private val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.binding!!.iconImage.performClick()
    }
}
