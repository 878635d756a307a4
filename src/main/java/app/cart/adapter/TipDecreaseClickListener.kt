/*
 * Lowers the tips field by one unless it already equals the cart's tipsMin; with tipsMin 5, 6
 * becomes 5 and further clicks leave it. Nothing is sent to the presenter, and order must be set.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class TipDecreaseClickListener(private val activity: CartActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val personsAmount = activity.tipsQuantity.text.toString().toInt()
        if (personsAmount != activity.presenter.order!!.tipsMin) {
            activity
                .tipsQuantity.setText(
                    (activity.tipsQuantity.text.toString().toInt() - 1)
                        .toString()
                )
        }
    }
}
