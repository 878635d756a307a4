package app.order.callbacks

import io.reactivex.functions.Consumer

/**
 * Any payment failure is shown as the generic error, and the loading view is hidden.
 */
class PaymentErrorConsumer(private val presenter: OrderPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
        presenter.getView().hideLoading()
    }
}
