/*
 * Retry callback for a failed add from the cart. It calls addToCart again with its captured
 * arguments, passing requestCode as the sourceId.
 */
package ru.cynetro.foodle.ui.liked

class RetryAddProductFromCartAction(
    private val presenter: CartPresenter,
    private val productId: Int,
    private val quantity: Int,
    private val categoryId: Int,
    private val invitationOrderId: String,
    private val selectedIds: ArrayList<Int>,
    private val requestCode: Int
) : () -> Unit {
    override fun invoke() {
        presenter.addToCart(
            productId,
            quantity,
            categoryId,
            invitationOrderId,
            selectedIds,
            requestCode
        )
    }
}
