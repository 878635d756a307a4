package p.a.a.i.liked

import app.network.ApiException
import f.b.r.e_2

/**
 * Maps a load failure to an error message plus a retry; requestId is passed on to each retry
 * action.
 */
class CartErrorConsumer(private val presenter: CartPresenter, private val requestId: Int) :
    e_2<Throwable> {
    override fun d(t: Throwable) {
        if (t is ApiException) {
            when (t.errorType) {
                // With no connection, the retry action is RetryFirstPageAction.
                ApiException.Kind.NETWORK -> presenter.view.showError(
                    presenter.resourceManager.noInternetError,
                    RetryFirstPageAction(presenter, requestId)
                )

                // On an HTTP error the server's message is shown (it may be null). The retry calls
                // addToCart with requestId as the product, quantity 0 and category 1.
                ApiException.Kind.HTTP -> presenter.view.showError(t.response?.message) {
                    presenter.addToCart(requestId, 0, 1)
                }

                else -> presenter.view.showError(
                    presenter.resourceManager.unexpectedError,
                    RetryNextPageAction(presenter, requestId)
                )
            }
        } else {
            // A non-API throwable gets the generic message and a refresh retry.
            presenter.view.showError(
                presenter.resourceManager.unexpectedError,
                RetryRefreshAction(presenter, requestId)
            )
        }
    }
}
