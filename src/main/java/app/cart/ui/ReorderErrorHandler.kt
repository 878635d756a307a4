/*
 * Handles a failed delete from reloadOrder and keeps the product id for the snackbar's follow-up
 * action. Each ApiException type gets its own message and action class, and an expired session
 * shows nothing. Any other Throwable gets the generic message with a RetryLoadAction.
 */
package app.cart.ui

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class ReorderErrorHandler(private val presenter: LikedProductsPresenter,
                          private val productId: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Only ApiException has a type; every other error goes to the else branch.
        if (error is ApiException) {
            when (error.type) {
                // No connection shows the no-internet text with a FilterResetAction built from the
                // same id.
                ApiException.ApiExceptionType.NETWORK -> presenter.getView().showSnackbar(
                    presenter.resourceManager.getNoInternetError(),
                    FilterResetAction(presenter, productId)
                )
                // Server errors show the server response message, which may be null.
                ApiException.ApiExceptionType.SERVER, ApiException.ApiExceptionType.CART_CONFLICT_RESTAURANT_ID -> presenter.getView().showSnackbar(
                    error.response?.message(),
                    ProductFilterAction(presenter, productId)
                )
                // Unexpected API errors show the generic text with a CartClearAction built from
                // the same id.
                ApiException.ApiExceptionType.UNEXPECTED -> presenter.getView().showSnackbar(
                    presenter.resourceManager.getUnexpectedError(),
                    CartClearAction(presenter, productId)
                )
                // An expired session gets no message here.
                ApiException.ApiExceptionType.OAUTH -> {}
            }
        }
        else {
            presenter.getView().showSnackbar(
                presenter.resourceManager.getUnexpectedError(), RetryLoadAction(presenter, productId))
        }
    }
}
