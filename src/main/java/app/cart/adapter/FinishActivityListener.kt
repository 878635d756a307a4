/*
 * Click listener that closes the given cart activity, whichever view was clicked.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class FinishActivityListener(private val activity: CartActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
