package app.order.callbacks

import app.model.Order
import io.reactivex.functions.Consumer

/**
 * Passes each reloaded order to the view's status and payment part, which posts the next reload
 * while the order is not final.
 */
class ShowOrderConsumer(private val presenter: OrderPresenter) : Consumer<Order> {
    override fun accept(order: Order) {
        presenter.getView().showPaymentDetails(order)
    }
}
