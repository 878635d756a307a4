/*
 * Handles the plus button on a ProductListAdapter row. A product without modifications is
 * incremented in place, and the row switches to the selected background with the minus button and
 * count shown. The new total is then reported. For a product with modifications, one already in
 * the cart gets onQuantityDecrease with +1, and otherwise the product is passed to onProductClick.
 * Either way, taps are then blocked for two seconds until ReadyFlagSetterCopy runs.
 */
package app.ui.restaurantinfo

import android.os.Handler
import android.view.View
import foodle.platform.a0d5.R

class ItemPlusClickListener(val adapter: ProductListAdapter, val position: Int, val itemHolder: ProductListAdapter.ProductViewHolder) : View.OnClickListener {

    override fun onClick(v: View?) {

        if (!adapter.ready)
        {
            return
        }

        if (adapter.products[position].modifications.isEmpty()) {
            // The background and visibility are set on every increment, so the first tap from zero
            // turns the row into its selected look.
            itemHolder.buttonsLayout.setBackgroundResource(R.drawable.bg_filter_selected)
            adapter.products[position].quantityInCart++
            itemHolder.quantityText.text = adapter.products[position].quantityInCart.toString()
            itemHolder.minusButton.visibility = View.VISIBLE
            itemHolder.quantityText.visibility = View.VISIBLE
            adapter.onQuantityIncrease(adapter.products[position], adapter.products[position].quantityInCart)
        } else {
            if (adapter.products[position].quantityInCart != 0)
            {
                adapter.onQuantityDecrease(adapter.products[position], 1)
            }
            else
            {
                adapter.onProductClick(adapter.products[position])
            }

            // Only this branch clears the flag; the plain path above stays clickable at once.
            adapter.ready = false
            Handler().postDelayed(ReadyFlagSetterCopy(adapter), 2000)
        }
    }
}
