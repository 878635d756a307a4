/*
 * Requires the presenter's analytics object, reports the payment success event, then shows the
 * Order's string id parsed as an Int; a non-numeric id throws NumberFormatException.
 */
package app.ordering.presenter

import com.yandex.metrica.YandexMetrica
import io.reactivex.functions.Consumer
import java.util.Objects
import app.model.Order

class PaymentSuccessConsumer(private val presenter: OrderingPresenter) : Consumer<Any> {
    override fun accept(data: Any) {
        Objects.requireNonNull(presenter.yandexMetricaAnalytics)
        YandexMetrica.reportEvent("payment_su\u0441\u0441ess")
        presenter.getView().showOrderId(Integer.parseInt((data as Order).id))
    }
}
