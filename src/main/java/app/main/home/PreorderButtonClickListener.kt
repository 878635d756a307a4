/*
 * Switches the main list to preorder by setting the order type "PREORDER" on the presenter and
 * passing it to onSearchTextChanged.
 */
package app.main.home

import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment

class PreorderButtonClickListener(
    private val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.setOrderType("PREORDER")
        fragment.onSearchTextChanged("PREORDER")
    }
}
