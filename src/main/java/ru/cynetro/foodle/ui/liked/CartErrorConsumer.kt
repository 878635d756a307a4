/*
 * Turns a failed cart request into an error message with a retry on the view, choosing both the
 * message and the retry by error kind.
 */
package ru.cynetro.foodle.ui.liked

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class CartErrorConsumer(private val presenter: CartPresenter, private val requestId: Int) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t is ApiException) {
            when (t.kind) {
                // No connection: shows the no-internet text, with RetryFirstPageAction as the
                // retry.
                ApiException.ApiErrorBody.NETWORK -> presenter.getView().showError(
                    presenter.resourceManager.getNoInternetError(),
                    RetryFirstPageAction(presenter, requestId)
                )

                // HTTP errors show the response's message, which is null when there is no
                // response; the retry calls addToCart with quantity 0 and categoryId 1.
                ApiException.ApiErrorBody.HTTP -> presenter.getView().showError(t.response?.message()) {
                    presenter.addToCart(requestId, 0, 1)
                }

                else -> presenter.getView().showError(
                    presenter.resourceManager.getUnexpectedError(),
                    RetryNextPageAction(presenter, requestId)
                )
            }
        } else {
            // Any throwable that is not an ApiException shows the unexpected-error text, with
            // RetryRefreshAction as the retry.
            presenter.getView().showError(
                presenter.resourceManager.getUnexpectedError(),
                RetryRefreshAction(presenter, requestId)
            )
        }
    }
}
