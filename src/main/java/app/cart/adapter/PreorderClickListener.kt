/*
 * Saves "PREORDER" as the order type and passes that string with the activity's stringCallback to
 * Helpers.invokeAndFinish; unlike the delivery listeners, it reports no analytics event.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

internal class PreorderClickListener(private val activity: CartActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.presenter.setOrderType("PREORDER")
        Helpers.invokeAndFinish(activity.stringCallback, "PREORDER", activity)
    }
}
