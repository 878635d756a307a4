package app.order.callbacks

import app.model.Order
import io.reactivex.functions.Consumer

/**
 * Passes the loaded order to the view.
 */
class ShowOrderConsumer(private val presenter: OrderPresenter) : Consumer<Order> {
    override fun accept(order: Order) {
        presenter.view.showOrder(order)
    }
}
