/*
 * On click, sets the presenter's order type to "PREORDER" and passes the same string to
 * onSearchTextChanged.
 */
package app.main.home

import android.view.View
import ru.cynetro.foodle.ui.main.MainFragment

class PreorderClickListener(
    private val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.presenter.setOrderType("PREORDER")
        fragment.onSearchTextChanged("PREORDER")
    }
}
