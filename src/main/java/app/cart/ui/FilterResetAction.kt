/*
 * No-argument callback that calls the presenter's addProductToOrder with its categoryId, 0 and 1.
 */
package app.cart.ui

internal class FilterResetAction(private val presenter: LikedProductsPresenter, private val categoryId: Int) : () -> Unit {

    override fun invoke() {
        presenter.addProductToOrder(categoryId, 0, 1)
    }
}
