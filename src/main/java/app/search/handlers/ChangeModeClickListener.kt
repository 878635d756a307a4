package app.search.handlers

import android.view.View
import ru.cynetro.foodle.ui.search.SearchFragment

/**
 * Opens the order-mode sheet through the toolbar's mode line, so both go through one click path.
 */
class ChangeModeClickListener(val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // If the mode line has no click listener, this click does nothing.
        fragment.behavourToolbarTextView.performClick()
    }
}
