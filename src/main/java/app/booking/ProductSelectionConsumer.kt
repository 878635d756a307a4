/*
 * Relays a received cart through the repository's relayCart; a null cart throws
 * NullPointerException at the !! before anything is relayed.
 */
package app.booking

import app.model.Cart
import app.model.CartProduct
import io.reactivex.functions.Consumer

class ProductSelectionConsumer(
    private val presenter: AppRepository,
    private val productId: Int
) : Consumer<Cart?> {
    override fun accept(t: Cart?) = with(presenter) {
        val payload = t!!
        val product = payload.products.find { it.id == productId }
        // Uses an empty product built from productId when the cart has no product with that id.
        val response = product ?: CartProduct.createEmptyProduct(productId)
        relayCart.accept(payload)
    }
}
