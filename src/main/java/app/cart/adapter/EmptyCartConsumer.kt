/*
 * Stores the emitted value, cast to Cart, as the presenter's order, then shows empty products and
 * recommendations.
 */
package app.cart.adapter

import app.model.Cart
import io.reactivex.functions.Consumer

class EmptyCartConsumer(private val presenter: CartPresenter) : Consumer<Any> {
    override fun accept(data: Any) {
        presenter.order = data as Cart
        presenter.getView().showProducts(arrayListOf(), arrayListOf())
    }
}
