/*
 * Passes the emitted value, cast to Order, to the view's showOrder.
 */
package app.order.callbacks

import app.model.Order
import io.reactivex.functions.Consumer

class OrderObserver(private val presenter: OrderPresenter) : Consumer<Any> {
    override fun accept(Basic: Any) {
        presenter.getView().showOrder(Basic as Order)
    }
}
