/*
 * Logs every error, then shows a message only for API exceptions, preferring the parsed body's
 * message over the generic one.
 */
package app.ordering.presenter

import android.util.Log
import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class ApiErrorConsumer(
    private val viewModel: OrderingPresenter
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.v("DDDDDDDD",t.toString())
        // Other throwables are logged but never shown.
        if (t is ApiException) {
            viewModel.getView().showError(t.parseErrorBody()?.message ?: viewModel.resourceManager.getUnexpectedError())
        }
    }
}
