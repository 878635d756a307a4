package p.a.a.i.liked

import app.network.ApiException
import io.reactivex.functions.Consumer

class ModificationErrorHandler(
        private val presenter: CartPresenter,
        private val offset: Int,
        private val limit: Int,
        private val sortOrder: Int,
        private val modifications: ArrayList<Int>,
        private val count: Int,
        private val invitationOrderId: String
) : Consumer<Throwable> {

    /**
     * Each failure kind gets its own retry action, and each one is built with the same request
     * arguments.
     */
    override fun accept(e: Throwable) {
        if (e is ApiException) {
            when (e.type) {
                ApiException.ApiExceptionType.NETWORK -> presenter.view.showError(presenter.resourceManager.getListErrorMessage(),
                        RetryAddProductFromListAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
                ApiException.ApiExceptionType.SERVER -> {
                    // A server response whose code matches the presenter's request code is not
                    // treated as an error. The request is saved on the presenter so it can be
                    // resumed after the restaurant name is shown.
                    if (e.response?.code == presenter.requestCode) {
                        // offset, limit and sortOrder are stored as productId, quantity and
                        // categoryId in that order, so the constructor argument order matters.
                        presenter.productId = offset
                        presenter.quantity = limit
                        presenter.categoryId = sortOrder
                        presenter.selectedIds = modifications
                        presenter.view.showRestaurantName(presenter.resourceManager.getRestaurantName())
                    } else {
                        // The server's own message is shown and may be null.
                        presenter.view.showError(e.getError()?.message, RetryAddProductAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
                    }
                }
                ApiException.ApiExceptionType.OAUTH -> presenter.view.showError(presenter.resourceManager.getDefaultErrorMessage(),
                        RetryAddProductFromDetailsAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
            }
        } else {
            // Errors that are not ApiException fall back to the default message and retry via the
            // cart path.
            presenter.view.showError(presenter.resourceManager.getDefaultErrorMessage(),
                    RetryAddProductFromCartAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
        }
    }
}
