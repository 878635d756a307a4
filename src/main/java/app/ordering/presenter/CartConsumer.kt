/*
 * Casts each emitted value to Cart and passes it to the view; any other type throws
 * ClassCastException.
 */
package app.ordering.presenter

import io.reactivex.functions.Consumer
import app.model.Cart

class CartConsumer(private val presenter: OrderingPresenter) : Consumer<Any?> {
    override fun accept(data: Any?) {
        presenter.getView().setCart((data as Cart))
    }
}
