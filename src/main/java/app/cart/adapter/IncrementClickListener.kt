/*
 * Adds one person to the persons counter shown on the cart activity and passes the new count to
 * the presenter.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class IncrementClickListener(val activity: CartActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            // The count is parsed from the label text, so non-numeric text throws
            // NumberFormatException. For example, "3" becomes "4".
            activity.personsQuantity.text = (activity.personsQuantity.text.toString().toInt() + 1).toString()
            // Reads the label after it has been updated, so the presenter receives the incremented
            // value.
            activity.presenter.setPersonsAmount(personsQuantity.text.toString())
        }
    }
}
