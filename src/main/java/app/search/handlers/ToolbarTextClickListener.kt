/*
 * Forwards any click to the fragment's toolbar text view by triggering that view's own click
 * handling.
 */
package app.search.handlers

import android.view.View
import ru.cynetro.foodle.ui.search.SearchFragment

class ToolbarTextClickListener(val fragment: SearchFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.textToolbarTextView.performClick()
    }
}
