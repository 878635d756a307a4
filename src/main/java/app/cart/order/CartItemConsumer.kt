package app.cart.order

import app.model.CartProduct
import f.b.r.e_2

/**
 * Forwards a tapped cart product to the view's detail display.
 */
class CartItemConsumer(
    private val presenter: CartPresenter,
) : e_2<CartProduct> {

    /**
     * The presenter holds no state for this, so the product goes straight to the view.
     */
    override fun d(cartProduct: CartProduct) {
        presenter.view.showProductDetails(cartProduct)
    }
}
