package app.order.callbacks

import android.util.Log
import app.remote.error.ApiException
import io.reactivex.functions.Consumer

/**
 * Only ApiException is reported; other errors are logged only and the loading view stays.
 */
class ErrorObserver(private val presenter: OrderPresenter) : Consumer<Any> {
    override fun accept(any: Any) {
        val error = any as Throwable
        Log.v("DDDDDDDD", error.message.toString())
        if (error is ApiException) {
            // Throws if an ApiException has a null response.
            presenter.getView().showError(error.response!!.message())
            presenter.getView().hideLoading()
        }
    }
}
