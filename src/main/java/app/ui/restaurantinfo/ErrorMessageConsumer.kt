/*
 * Rx error callback: only an ApiException of kind NETWORK reaches the view, titled with the
 * resource manager's error text and carrying the parsed body's message, while every other error is
 * dropped.
 */
package app.ui.restaurantinfo

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class ErrorMessageConsumer(val presenter: RestaurantInfoPresenter) : Consumer<Any> {
    override fun accept(p: Any?) {
        val e = p as Throwable?
        if (e is ApiException) {
            when (e.kind) {
                ApiException.ApiErrorBody.NETWORK -> presenter.getView().showTitledError(presenter.resourceManager.getErrorMessage(), e.parseErrorBody()?.message.toString())
                else -> {
                }
            }

        }
    }
}
