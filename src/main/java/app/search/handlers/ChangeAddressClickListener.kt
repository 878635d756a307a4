/*
 * Forwards a click to the search fragment's emptyAction and does not use the clicked view.
 */
package app.search.handlers

import android.view.View
import ru.cynetro.foodle.ui.search.SearchFragment

class ChangeAddressClickListener(val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.emptyAction.invoke()
    }
}
