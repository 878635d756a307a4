package app.order.callbacks

import io.reactivex.functions.Consumer

/**
 * Any failure while fetching the order is shown as the generic error, and the loading view is hidden.
 */
class OrderFetchErrorConsumer(private val presenter: OrderPresenter) :
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
        presenter.getView().hideLoading()
    }
}
