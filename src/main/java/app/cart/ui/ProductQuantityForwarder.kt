/*
 * Forwards a product and quantity unchanged to the LikedProductsAdapter's onItemClicked.
 */
package app.cart.ui

import app.model.Product

class ProductQuantityForwarder(private val adapter: LikedProductsAdapter) : (Product, Int) -> Unit {

    override fun invoke(product: Product, quantity: Int) {
        adapter.onItemClicked(product, quantity)
    }
}
