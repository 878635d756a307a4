/*
 * Click handler that closes the cart activity, ignoring which view was clicked.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class ActivityFinishClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.finish()
    }
}
