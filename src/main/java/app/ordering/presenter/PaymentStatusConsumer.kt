package app.ordering.presenter

import app.model.BaseResponse
import app.model.BindingResponse
import app.model.Order
import io.reactivex.functions.Consumer

/**
 * Online payment of a created order: once the saved cards have been loaded (an error gives an
 * empty list), the order is handed to the order screen, where the card is charged.
 */
class PaymentStatusConsumer(
    private val presenter: OrderingPresenter,
    private val order: Order
) : Consumer<BaseResponse<BindingResponse>> {
    /**
     * The binding response is not read; its arrival only signals that the cards step has finished.
     */
    override fun accept(response: BaseResponse<BindingResponse>) {
        // Throws if the order id is not a decimal integer.
        presenter.getView().showOrderId(order.id.toInt())
    }
}
