/*
 * Holds six addProductToOrder arguments fixed at construction and, when invoked as a no-argument
 * function, passes them unchanged to the presenter's six-argument addProductToOrder.
 */
package app.cart.ui

internal class CartRefreshAction(private val presenter: LikedProductsPresenter, private val productId: Int, private val quantity: Int, private val restaurantId: Int, private val instruction: String, private val groups: ArrayList<Int>, private val position: Int) : () -> Unit {

    override fun invoke() {
        presenter.addProductToOrder(productId, quantity, restaurantId, instruction, groups, position)
    }
}
