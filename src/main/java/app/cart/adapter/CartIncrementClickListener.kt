/*
 * Plus-button handler for a cart row: raises the product's quantity by one, shows the new number,
 * and switches the row to its selected background with the minus button and quantity visible.
 */
package app.cart.adapter

import android.view.View
import foodle.platform.a0d5.R

class CartIncrementClickListener(
        private val adapter: CartProductAdapter,
        private val holder: CartProductAdapter.ProductViewHolder
) : View.OnClickListener {
    override fun onClick(p0: View?) {
            // The row index is read at click time; e.g. 2 becomes 3, and a null quantity throws on
            // the !!.
            adapter.products[holder.position].quantity = adapter.products[holder.position].quantity?.plus(1)!!
            holder.textViewQuantity.text = adapter.products[holder.position].quantity.toString()
            holder.buttonsLayoutCart.setBackgroundResource(R.drawable.bg_filter_selected)
            holder.buttonMinus.visibility =View.VISIBLE
            holder.textViewQuantity.visibility = View.VISIBLE
    }
}
