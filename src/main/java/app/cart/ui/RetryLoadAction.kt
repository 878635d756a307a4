/*
 * When invoked, calls addProductToOrder on the presenter with the stored page, 0 and 1.
 */
package app.cart.ui

class RetryLoadAction(
    private val searchHelper: LikedProductsPresenter,
    private val page: Int,
) : () -> Unit {

    override fun invoke() {
        searchHelper.addProductToOrder(page, 0, 1)
    }
}
