/*
 * Handles a failed add from addProductToOrder and keeps every argument of that call so that a
 * follow-up action can rebuild it. ApiException failures are split by type: no connection, a
 * server or cart-conflict answer, an unexpected error, or an expired session. Any other Throwable
 * gets the generic message. Status 409 is the only case without a snackbar: the request is parked
 * in the presenter's pending fields, and the view asks whether to clear the cart.
 */
package app.cart.ui

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class ModifyErrorHandler(private val presenter: LikedProductsPresenter,
                         private val productId: Int,
                         private val quantity: Int,
                         private val groupId: Int,
                         private val arrayList: ArrayList<Int>,
                         private val restaurantId: Int, private val invitationOrderId: String) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // Only ApiException carries a type; every other error takes the else branch.
        if (error is ApiException) {
            val apiError = error
            when (apiError.type) {
                // The no-internet text is paired with a CartRefreshAction holding the same seven
                // values.
                ApiException.ApiExceptionType.NETWORK -> presenter.getView().showSnackbar(
                    presenter.resourceManager.getNoInternetError(),
                    CartRefreshAction(
                        presenter,
                        productId,
                        quantity,
                        restaurantId,
                        invitationOrderId,
                        arrayList,
                        groupId
                    )
                )
                // A server answer whose status equals requestCode, 409, parks the request in the
                // pending fields and asks the user to confirm clearing the cart instead of
                // offering a retry.
                ApiException.ApiExceptionType.SERVER, ApiException.ApiExceptionType.CART_CONFLICT_RESTAURANT_ID -> {
                    // Holds the response's HTTP status code, or null when there is no response;
                    // null never equals 409, so it takes the snackbar branch.
                    val errorMessage = apiError.response?.code()
                    if (errorMessage == presenter.requestCode) {
                        presenter.pendingProductId = productId
                        presenter.pendingQuantity = quantity
                        presenter.pendingGroupId = groupId
                        // The presenter gets a reference to this same list, not a copy.
                        presenter.pendingModifications = arrayList
                        presenter.getView().showClearCartDialog(presenter.resourceManager.getCartClearConfirm())
                    }
                    else {
                        // Any other status shows the response's message, which may be null, with a
                        // RetryAction that calls addProductToOrder again with the same values.
                        presenter.getView().showSnackbar(
                            apiError.response?.message(),
                            RetryAction(
                                presenter,
                                productId,
                                quantity,
                                restaurantId,
                                invitationOrderId,
                                arrayList,
                                groupId
                            )
                        )
                    }
                }
                // The generic text is paired with a CartUpdateAction holding the same seven
                // values.
                ApiException.ApiExceptionType.UNEXPECTED -> presenter.getView().showSnackbar(
                    presenter.resourceManager.getUnexpectedError(),
                    CartUpdateAction(
                        presenter, productId, quantity, restaurantId,
                        invitationOrderId, arrayList, groupId)
                )
                // An expired session gets no message here.
                ApiException.ApiExceptionType.OAUTH -> {}
            }
        }
        else {
            // The generic text is paired with an OrderRefreshAction holding the same seven values.
            presenter.getView().showSnackbar(
                presenter.resourceManager.getUnexpectedError(),
                OrderRefreshAction(
                    presenter, productId, quantity, restaurantId,
                    invitationOrderId, arrayList, groupId)
            )
        }
    }
}
