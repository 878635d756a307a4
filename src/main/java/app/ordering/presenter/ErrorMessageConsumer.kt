package app.ordering.presenter

import io.reactivex.functions.Consumer

class ErrorMessageConsumer(
    private val viewModel: OrderingPresenter
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // A throwable with a null message is shown as the generic error.
        viewModel.getView().showError(it.message ?: viewModel.resourceManager.getUnexpectedError())
    }
}
