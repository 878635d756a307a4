/*
 * When invoked, calls addProductToOrder again with the arguments of the failed call;
 * ModifyErrorHandler offers it for a server error whose status is not 409. A new failure goes to a
 * new handler.
 */
package app.cart.ui

class RetryAction(
    private val presenter: LikedProductsPresenter,
    private val productId: Int,
    private val quantity: Int,
    private val restaurantId: Int,
    private val invitationOrderId: String,
    private val modifications: ArrayList<Int>,
    private val groupId: Int
) : () -> Unit {
    override fun invoke() {
        presenter.addProductToOrder(
            productId,
            quantity,
            restaurantId,
            invitationOrderId,
            modifications,
            groupId
        )
    }
}
