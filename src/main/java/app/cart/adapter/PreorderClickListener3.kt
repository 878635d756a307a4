/*
 * On click, sets the presenter's order type to PREORDER and passes the same value with the
 * activity's stringCallback to invokeAndFinish.
 */
package app.cart.adapter

import android.view.View
import app.util.invokeAndFinish
import ru.cynetro.foodle.ui.cart.CartActivity

class PreorderClickListener3(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.apply {
            presenter.setOrderType("PREORDER")
            invokeAndFinish(stringCallback, "PREORDER", activity)
        }
    }
}
