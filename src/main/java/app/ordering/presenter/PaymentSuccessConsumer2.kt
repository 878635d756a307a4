/*
 * Reports a payment success event to analytics and shows the paid order's id.
 */
package app.ordering.presenter

import app.model.Order
import com.yandex.metrica.YandexMetrica
import io.reactivex.functions.Consumer

class PaymentSuccessConsumer2(
    private val viewModel: OrderingPresenter
) : Consumer<Order> {
    /**
     * The parameter holds the whole order, not just its id.
     */
    override fun accept(orderId: Order) {
        YandexMetrica.reportEvent("payment_su\u0441\u0441ess")

        viewModel.getView().showOrderId(orderId.id.toInt())
    }
}
