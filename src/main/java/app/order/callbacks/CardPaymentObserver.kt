/*
 * Takes the Order emitted by a payment request, reports the to_payment_by_card event, then asks
 * the view to open payment for that order's id.
 */
package app.order.callbacks

import app.model.Order
import com.yandex.metrica.YandexMetrica
import io.reactivex.functions.Consumer

class CardPaymentObserver(private val presenter: OrderPresenter) : Consumer<Any> {
    override fun accept(any: Any) {
        val order = any as Order
        YandexMetrica.reportEvent("to_payment_by_card")
        presenter.getView().openPayment(order.id.toInt())
    }
}
