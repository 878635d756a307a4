/*
 * Decrements a product's cart quantity from its row and updates the shown count. At zero it hides
 * the minus button and count, then reports the new quantity through the adapter's
 * onQuantityChanged.
 */
package app.products.presenter

import android.view.View

class MinusClickListener(
    private val adapter: ProductCategoryAdapter,
    private val position: Int,
    private val holder: ProductCategoryAdapter.ProductViewHolder
) : View.OnClickListener {

  override fun onClick(view: View) {
    adapter.products[position].quantityInCart--
    holder.quantityText.text = adapter.products[position].quantityInCart.toString()
    if (adapter.products[position].quantityInCart == 0) {
      holder.minusButton.visibility = View.GONE
      holder.quantityText.visibility = View.GONE
    }
    adapter.onQuantityChanged(adapter.products[position].id, adapter.products[position].quantityInCart)
  }
}
