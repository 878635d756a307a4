/*
 * Forwards a click to the gift adapter's onProductClick with the product given at construction.
 */
package app.cart.adapter

import android.view.View
import app.model.CartProduct

class ProductSelectClickListener(
        private val adapter: GiftAdapter,
        private val product: CartProduct
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        adapter.onProductClick(product)
    }
}
