/*
 * Forwards each emitted cart product to the presenter's view so it shows that product's details.
 */
package app.cart.order

import app.model.CartProduct
import io.reactivex.functions.Consumer

class CartItemConsumer(
    private val presenter: CartPresenter,
) : Consumer<CartProduct> {

    override fun accept(cartProduct: CartProduct) {
        presenter.getView().showProductDetails(cartProduct)
    }
}
