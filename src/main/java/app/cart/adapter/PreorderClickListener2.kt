/*
 * Sets the presenter's order type to PREORDER and passes "PREORDER" to the activity's string
 * callback via Helpers.invokeAndFinish, without logging an analytics event.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

class PreorderClickListener2(
    private val activity: CartActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.presenter.setOrderType("PREORDER")
        Helpers.invokeAndFinish(activity.stringCallback, "PREORDER", activity)
    }
}
