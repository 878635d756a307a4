/*
 * Turns a failed add-to-cart request into a message for the user, paired with a retry action. The
 * ApiException type decides which message and which retry class are used. Every retry class gets
 * the same seven constructor values, so any retry is built from the original request values. A
 * server or restaurant-conflict error whose HTTP code equals presenter.requestCode takes a
 * different path: it stores the request values on the presenter and asks the user to confirm
 * clearing the cart.
 */
package ru.cynetro.foodle.ui.liked

import app.remote.error.ApiException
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

    override fun accept(e: Throwable) {
        if (e is ApiException) {
            when (e.type) {
                ApiException.ApiExceptionType.NETWORK -> presenter.getView().showError(presenter.resourceManager.getNoInternetError(),
                        RetryAddProductFromListAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
                ApiException.ApiExceptionType.SERVER, ApiException.ApiExceptionType.CART_CONFLICT_RESTAURANT_ID -> {
                    // Only a response whose HTTP code matches presenter.requestCode triggers the
                    // clear-cart confirmation; any other code shows the server's own error
                    // message.
                    if (e.response?.code() == presenter.requestCode) {
                        // The values are stored under different names: offset becomes productId,
                        // limit becomes quantity and sortOrder becomes categoryId.
                        presenter.productId = offset
                        presenter.quantity = limit
                        presenter.categoryId = sortOrder
                        presenter.selectedIds = modifications
                        presenter.getView().showRestaurantName(presenter.resourceManager.getCartClearConfirm())
                    } else {
                        // The message is the parsed error body's message. It is null when
                        // parseErrorBody returns null.
                        presenter.getView().showError(e.parseErrorBody()?.message, RetryAddProductAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
                    }
                }
                ApiException.ApiExceptionType.OAUTH -> presenter.getView().showError(presenter.resourceManager.getUnexpectedError(),
                        RetryAddProductFromDetailsAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
                // An unexpected API failure falls back to the default message and retry via the cart path.
                ApiException.ApiExceptionType.UNEXPECTED -> presenter.getView().showError(presenter.resourceManager.getUnexpectedError(),
                        RetryAddProductFromCartAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
            }
        } else {
            // Any throwable that is not an ApiException gets the generic message and the same
            // cart-path retry as UNEXPECTED.
            presenter.getView().showError(presenter.resourceManager.getUnexpectedError(),
                    RetryAddProductFromCartAction(presenter, offset, limit, count, invitationOrderId, modifications, sortOrder))
        }
    }
}
