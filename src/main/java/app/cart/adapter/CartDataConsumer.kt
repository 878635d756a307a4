/*
 * Saves each received Cart on the presenter, then shows its products and its recommended
 * categories, using an empty list when they are null.
 */
package app.cart.adapter

import app.model.Cart
import io.reactivex.functions.Consumer

class CartDataConsumer(
    private val owner: CartPresenter
) : Consumer<Cart> {
    override fun accept(t: Cart) {
        owner!!.order = t
        owner!!.getView().showProducts(t!!.products.toMutableList(), t!!.recommendedCategories?.toList() ?: ArrayList())
    }
}
