package app.ordering.presenter

import io.reactivex.functions.Consumer

class ErrorMessageConsumer(
    private val viewModel: OrderingPresenter
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // A throwable with a null message throws here instead of showing an error.
        viewModel.getView().showError(it.message!!)
    }
}
