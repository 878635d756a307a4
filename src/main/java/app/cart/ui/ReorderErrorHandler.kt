package app.cart.ui

import app.network.ApiException
import f.b.r.e_2

/**
 * Maps a failed product delete to a message and a retry action that carries only the product id.
 */
class ReorderErrorHandler(private val presenter: LikedProductsPresenter,
                          private val productId: Int) : e_2<Throwable> {
    override fun d(error: Throwable) {
        if (error is ApiException) {
            when (error.type) {
                ApiException.Type.NETWORK_ERROR -> presenter.view.showErrorWithRetry(
                    presenter.resourceManager.noInternetError,
                    FilterResetAction(presenter, productId)
                )
                // Bad requests show the server response message, which may be null.
                ApiException.Type.BAD_REQUEST -> presenter.view.showErrorWithRetry(
                    error.response()?.message,
                    ProductFilterAction(presenter, productId)
                )
                ApiException.Type.UNEXPECTED_ERROR -> presenter.view.showErrorWithRetry(
                    presenter.resourceManager.unexpectedError,
                    CartClearAction(presenter, productId)
                )
            }
        }
        else {
            presenter.view.showErrorWithRetry(
                presenter.resourceManager.unexpectedError, RetryLoadAction(presenter, productId))
        }
    }
}
