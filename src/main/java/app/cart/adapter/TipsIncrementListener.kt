/*
 * Click listener that raises the tips field by one and stops at the loaded order's tip maximum.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class TipsIncrementListener(private val activity: CartActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        // The field must hold an integer and the order must be loaded. With tipsMax 5, "4" becomes
        // "5" and "5" stays as it is.
        if (activity.tipsQuantity.text.toString().toInt() != activity.presenter.order!!.tipsMax)
        {
            activity.tipsQuantity.setText((activity.tipsQuantity.text.toString().toInt() + 1).toString())
        }
    }
}
