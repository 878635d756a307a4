/*
 * Stores one product's cart arguments when built; each invocation repeats the same six-argument
 * addProductToOrder call on the presenter with exactly those values.
 */
package app.cart.ui

internal class CartUpdateAction(private val presenter: LikedProductsPresenter, private val productId: Int, private val quantity: Int, private val restaurantId: Int, private val instruction: String, private val groups: ArrayList<Int>, private val position: Int) : () -> Unit {

    override fun invoke() {
        presenter.addProductToOrder(productId, quantity, restaurantId, instruction, groups, position)
    }
}
