package app.order.callbacks

import android.util.Log
import app.remote.error.ApiException
import io.reactivex.functions.Consumer

/**
 * An ApiException with a response is reported with its message; other errors, network failures
 * among them, as the generic error. The loading view is hidden for every error.
 */
class ErrorObserver(private val presenter: OrderPresenter) : Consumer<Any> {
    override fun accept(any: Any) {
        val error = any as Throwable
        Log.v("DDDDDDDD", error.message.toString())
        if (error is ApiException && error.response != null) {
            presenter.getView().showError(error.response.message())
        } else {
            presenter.getView().showError(presenter.resourceManager.getUnexpectedError())
        }
        presenter.getView().hideLoading()
    }
}
