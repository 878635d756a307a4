/*
 * Shows the server's message for HTTP 409 API errors and ignores every other throwable or error
 * kind.
 */
package app.ordering.presenter

import app.remote.error.ApiException
import app.remote.error.ApiException.ApiErrorBody as Kind
import io.reactivex.functions.Consumer

class ConflictErrorConsumer(
    private val viewModel: OrderingPresenter
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        if (it is ApiException) {
            when (it.kind) {
                Kind.HTTP -> {
                    // A response with no code, or any other status, shows nothing.
                    if (it.response?.code() == 409) {
                        viewModel.getView().showError(it.parseErrorBody()?.message.toString())
                    }
                }
                else -> {}
            }
        }
    }
}
