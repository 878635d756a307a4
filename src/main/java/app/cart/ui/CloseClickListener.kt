/*
 * Closes the given SearchContentActivity by calling finish on it whenever the attached view is
 * clicked.
 */
package app.cart.ui

import android.view.View
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class CloseClickListener(
    private val activity: SearchContentActivity,
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        activity.finish()
    }
}
