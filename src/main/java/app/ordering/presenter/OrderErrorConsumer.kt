/*
 * Turns a failed request into an error message on the presenter's view. Network failures show the
 * no-internet text, and HTTP failures show the message parsed from the error body, falling back to
 * the unexpected-error text. Every other failure shows the unexpected-error text.
 */
package app.ordering.presenter

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class OrderErrorConsumer(val presenter: OrderingPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t is ApiException) {
            when (t.kind) {
                ApiException.ApiErrorBody.NETWORK -> {
                    presenter.getView().showError(presenter.resourceManager.getNoInternetError())
                }
                ApiException.ApiErrorBody.HTTP -> {
                    val message = t.parseErrorBody()?.message ?: presenter.resourceManager.getUnexpectedError()
                    presenter.getView().showError(message)
                }
                ApiException.ApiErrorBody.UNEXPECTED -> {
                    presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
                }
            }
        } else {
            presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
        }
    }
}
