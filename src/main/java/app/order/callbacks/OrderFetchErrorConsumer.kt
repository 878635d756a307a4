package app.order.callbacks

import io.reactivex.functions.Consumer

/**
 * Any failure while fetching the order is shown as the generic error.
 */
class OrderFetchErrorConsumer(private val presenter: OrderPresenter) :
    Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
    }
}
