package app.booking

import app.model.Cart
import app.model.CartProduct
import f.b.r.e_2

class ProductSelectionConsumer(
    private val presenter: AppRepository,
    private val productId: Int
) : e_2<Cart?> {
    override fun d(t: Cart?) = with(presenter) {
        // Throws if the cart is null. The product lookup falls back to an empty product, but only
        // the cart is published.
        val payload = t!!
        val product = payload.products.find { it.id == productId }
        val response = product ?: CartProduct.createEmptyProduct(productId)
        relayCart.d(payload)
    }
}
