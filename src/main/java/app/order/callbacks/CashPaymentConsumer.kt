/*
 * Consumer for an order headed to cash payment: it reports the to_payment_by_cash event and opens
 * the payment screen for the order's id.
 */
package app.order.callbacks

import app.model.Order
import com.yandex.metrica.YandexMetrica
import io.reactivex.functions.Consumer

class CashPaymentConsumer(private val presenter: OrderPresenter) : Consumer<Order> {
    override fun accept(order: Order) {
        YandexMetrica.reportEvent("to_payment_by_cash")
        presenter.getView().openPayment(order.id.toInt())
    }
}
