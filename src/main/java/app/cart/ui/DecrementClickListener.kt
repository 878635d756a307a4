/*
 * Handles the minus button of a product row: it lowers the item's quantityInCart by one, shows the
 * new count and returns the row to its plus-only look at zero, then reports the change.
 */
package app.cart.ui

import android.view.View
import foodle.platform.a0d5.R

class DecrementClickListener(
    private val adapter: ProductAdapter,
    private val holder: ProductAdapter.ProductViewHolder,
) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        with(adapter) {
            items[holder.position].quantityInCart--

            with(holder) {
                productQuantity.text = items[position].quantityInCart.toString()
                if (items[position].quantityInCart == 0) {
                    buttonsLayout.setBackgroundResource(R.drawable.bg_card)
                    buttonMinus.visibility = View.GONE
                    productQuantity.visibility = View.GONE
                }
            }

            // Products without modifications report id, new quantity, the constant 1 and an empty
            // list; all others send the product itself with a change of -1.
            if (items[holder.position].modifications.isEmpty()) {
                onQuantityChanged(
                    items[holder.position].id,
                    items[holder.position].quantityInCart,
                    1,
                    arrayListOf(),
                )
            } else {
                onProductQuantityChanged(items[holder.position], -1)
            }
        }
    }
}
