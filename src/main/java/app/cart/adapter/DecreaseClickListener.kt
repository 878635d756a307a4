/*
 * Lowers the persons count in the personsQuantity field by one and stores the new text in the
 * repository through the presenter.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class DecreaseClickListener(private val activity: CartActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Zero is the floor: 1 becomes 0, and further clicks change and save nothing. Non-numeric
        // text throws NumberFormatException.
        if (activity.personsQuantity.text.toString().toInt() != 0) {
            activity
                .personsQuantity.setText(
                    (activity.personsQuantity.text.toString().toInt() - 1)
                        .toString()
                )
            activity
                .presenter
                .setPersonsAmount(activity.personsQuantity.text.toString())

        }
    }
}
