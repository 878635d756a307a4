package app.cart.ui

import app.network.ApiException
import f.b.r.e_2

/**
 * Maps a failed add-to-cart to a view message and a retry action holding the same request
 * arguments.
 */
class ModifyErrorHandler(private val presenter: LikedProductsPresenter,
                         private val productId: Int,
                         private val quantity: Int,
                         private val groupId: Int,
                         private val arrayList: ArrayList<Int>,
                         private val restaurantId: Int, private val invitationOrderId: String) : e_2<Throwable> {
    override fun d(error: Throwable) {
        if (error is ApiException) {
            val apiError = error
            when (apiError.type) {
                ApiException.Type.NETWORK_ERROR -> presenter.view.showErrorWithRetry(
                    presenter.resourceManager.noInternetError,
                    NoInternetRetryAction(
                        presenter,
                        productId,
                        quantity,
                        restaurantId,
                        invitationOrderId,
                        arrayList,
                        groupId
                    )
                )
                // A bad request whose body equals requestCode, 409, parks the request in the
                // pending fields and asks the user to confirm clearing the cart instead of
                // offering a retry.
                ApiException.Type.BAD_REQUEST -> {
                    val errorMessage = apiError.errorBody?.a()
                    if (errorMessage == presenter.requestCode) {
                        presenter.pendingProductId = productId
                        presenter.pendingQuantity = quantity
                        presenter.pendingGroupId = groupId
                        presenter.pendingModifications = arrayList
                        presenter.view.showMessage(presenter.resourceManager.cartClearConfirm)
                    }
                    else {
                        // Any other bad request shows the server response message, which may be
                        // null.
                        presenter.view.showErrorWithRetry(
                            apiError.response()?.message,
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
                // Unexpected errors and non-API failures each get their own retry action, all
                // built from the same arguments.
                ApiException.Type.UNEXPECTED_ERROR -> presenter.view.showErrorWithRetry(
                    presenter.resourceManager.unexpectedError,
                    CartUpdateAction(
                        presenter, productId, quantity, restaurantId,
                        invitationOrderId, arrayList, groupId)
                )
            }
        }
        else {
            presenter.view.showErrorWithRetry(
                presenter.resourceManager.unexpectedError,
                OrderRefreshAction(
                    presenter, productId, quantity, restaurantId,
                    invitationOrderId, arrayList, groupId)
            )
        }
    }
}
