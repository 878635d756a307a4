package app.cart.adapter

import app.model.Cart
import f.b.r.e_2

/**
 * Stores the loaded cart on the presenter, then shows its products and its recommended categories,
 * empty if none.
 */
class CartDataConsumer(
    private val owner: CartPresenter
) : e_2<Cart> {
    override fun d(t: Cart) {
        owner!!.order = t
        owner!!.view.showProducts(t!!.products.toList(), t!!.recommendedCategories?.toList() ?: ArrayList())
    }
}
