/*
 * On click, sends the typed tip amount to the presenter, but only while the minimal-cost warning
 * is hidden.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class CartQuantitySubmitClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.minimalCostWarning.visibility != View.VISIBLE) {
            // parseInt throws NumberFormatException on empty or non-numeric text.
            activity.presenter.setTipAmount(Integer.parseInt(activity.tipsQuantity.text.toString()))
        }
    }
}
