/*
 * Shows request errors on the view. For an ApiException of kind HTTP, the parsed error body's
 * message is shown. Other ApiException kinds show nothing, and any other throwable shows its own
 * message. String.valueOf turns a null message or body into the text "null".
 */
package app.ordering.presenter

import io.reactivex.functions.Consumer
import app.remote.error.ApiException
import app.model.BaseResponse

class ErrorConsumer(private val presenter: OrderingPresenter) : Consumer<Any> {
    override fun accept(data: Any) {
        if (data is ApiException) {
            val exception: ApiException = data as ApiException
            val kind: ApiException.ApiErrorBody = exception.kind
            when (kind) {
                ApiException.ApiErrorBody.HTTP -> {
                    val response: BaseResponse<*>? = exception.parseErrorBody()
                    presenter.getView().showError(java.lang.String.valueOf(response?.message))
                }
                else -> {
                }
            }
        } else {
            val e: Throwable = data as Throwable
            presenter.getView().showError(java.lang.String.valueOf(e.message))
        }
    }
}
