package app.ordering.presenter

import io.reactivex.functions.Consumer

class LoadErrorConsumer(
    private val viewModel: OrderingPresenter
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // A throwable with a null message falls back to the generic error.
        viewModel.getView().showError(t.message ?: viewModel.resourceManager.getUnexpectedError())
    }
}
