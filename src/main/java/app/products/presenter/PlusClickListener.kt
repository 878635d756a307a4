/*
 * Increments a product's cart quantity from its row, shows the count and minus button, and reports
 * the new quantity through the adapter's onQuantityChanged.
 */
package app.products.presenter

import android.view.View

class PlusClickListener(
    private val adapter: ProductCategoryAdapter,
    private val position: Int,
    private val holder: ProductCategoryAdapter.ProductViewHolder
) : View.OnClickListener {

  override fun onClick(view: View) {
    adapter.products[position].quantityInCart++
    holder.quantityText.text = adapter.products[position].quantityInCart.toString()
    // Made visible on every increment, undoing the hiding done at zero by binding or the minus
    // listener.
    holder.minusButton.visibility = View.VISIBLE
    holder.quantityText.visibility = View.VISIBLE
    adapter.onQuantityChanged(adapter.products[position].id, adapter.products[position].quantityInCart)
  }
}
