/*
 * Click listener that hands its product to the adapter's onProductClick, whatever view was tapped.
 */
package app.cart.ui

import android.view.View
import app.model.Product

internal class ProductRemoveClickListener(private val adapter: ProductAdapter, private val product: Product) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.onProductClick(product)
    }
}
