/*
 * Handles the minus button on a ProductListAdapter row. A product without modifications is
 * decremented in place, and its counter text is updated. At zero, the row's background resets and
 * the minus button and count are hidden. A product with modifications instead goes to
 * onQuantityDecrease with -1. The adapter's ready flag then blocks further taps for two seconds,
 * until ReadyFlagSetter runs.
 */
package app.ui.restaurantinfo

import android.os.Handler
import android.view.View
import foodle.platform.a0d5.R

class ItemMinusClickListener(val adapter: ProductListAdapter, val position: Int, val itemHolder: ProductListAdapter.ProductViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {

        // Ignores taps while a change to a product with modifications is still pending.
        if (!adapter.ready)
        {
            return
        }

        if (adapter.products[position].modifications.isEmpty()) {
            adapter.products[position].quantityInCart--
            itemHolder.quantityText.text = adapter.products[position].quantityInCart.toString()
            if (adapter.products[position].quantityInCart == 0) {
                itemHolder.buttonsLayout.setBackgroundResource(R.drawable.bg_card)
                itemHolder.minusButton.visibility = View.GONE
                itemHolder.quantityText.visibility = View.GONE
            }
            // Reports the new total, not a delta, even though the count went down.
            adapter.onQuantityIncrease(adapter.products[position], adapter.products[position].quantityInCart)
        } else {
            adapter.onQuantityDecrease(adapter.products[position], -1)
            adapter.ready = false
            Handler().postDelayed(ReadyFlagSetter(adapter), 2000)
        }
    }
}
