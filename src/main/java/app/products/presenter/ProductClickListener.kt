/*
 * Forwards a row click to the adapter's product click listener, passing the holder's current
 * adapter position and the bound product's id.
 */
package app.products.presenter

import android.view.View
import app.model.Product

class ProductClickListener(
    private val adapter: ProductCategoryAdapter,
    private val holder: ProductCategoryAdapter.ProductViewHolder,
    private val product: Product
) : View.OnClickListener {
  override fun onClick(view: View) {
    adapter.clickListener.onProductClick(adapter, holder.adapterPosition, product.id)
  }
}
