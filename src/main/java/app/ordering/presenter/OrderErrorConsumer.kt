package app.ordering.presenter

import app.network.ApiException
import io.reactivex.functions.Consumer

class OrderErrorConsumer(val presenter: OrderingPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Maps each failure to one message. For HTTP errors the server's message comes first, with
        // the generic text as a fallback.
        if (t is ApiException) {
            when (t.kind) {
                ApiException.Kind.NETWORK -> {
                    presenter.view.showError(presenter.resourceManager.noInternetError)
                }
                ApiException.Kind.HTTP -> {
                    val message = t.errorResponse()?.message ?: presenter.resourceManager.unexpectedError
                    presenter.view.showError(message)
                }
                ApiException.Kind.UNEXPECTED -> {
                    presenter.view.showError(presenter.resourceManager.unexpectedError)
                }
            }
        } else {
            presenter.view.showError(presenter.resourceManager.unexpectedError)
        }
    }
}
