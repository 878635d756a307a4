package app.order.callbacks

import io.reactivex.functions.Consumer

/**
 * Any payment failure is shown as the generic error.
 */
class PaymentErrorConsumer(private val presenter: OrderPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
    }
}
