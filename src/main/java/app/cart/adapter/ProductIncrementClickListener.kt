package app.cart.adapter

import android.view.View
import foodle.platform.a0d5.R

class ProductIncrementClickListener(
        private val adapter: GiftAdapter,
        private val holder: GiftAdapter.GiftViewHolder
) : View.OnClickListener {
    /**
     * Plus-button handler for a gift row: same as the cart version, raising quantity by one, e.g.
     * 0 to 1, and revealing the minus button and count.
     */
    override fun onClick(p0: View?) {
            adapter.products[holder.position].quantity = adapter.products[holder.position].quantity?.plus(1)!!
            holder.textViewQuantity.text = adapter.products[holder.position].quantity.toString()
            holder.buttonsLayoutCart.setBackgroundResource(R.drawable.bg_filter_selected)
            holder.buttonMinus.visibility =View.VISIBLE
            holder.textViewQuantity.visibility = View.VISIBLE
    }
}
