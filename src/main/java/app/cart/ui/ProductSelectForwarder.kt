/*
 * Forwards a selected product unchanged to LikedProductsAdapter.onProductClicked.
 */
package app.cart.ui

import app.model.Product

class ProductSelectForwarder(private val adapter: LikedProductsAdapter) : (Product) -> Unit {

    override fun invoke(product: Product) {
        adapter.onProductClicked(product)
    }
}
