package app.cart.ui

/**
 * This calls addProductToOrder with exactly the captured arguments.
 */
internal class OrderRefreshAction(private val presenter: LikedProductsPresenter, private val productId: Int, private val quantity: Int, private val restaurantId: Int, private val instruction: String, private val groups: ArrayList<Int>, private val position: Int) : () -> Unit {

    override fun invoke() {
        presenter.addProductToOrder(productId, quantity, restaurantId, instruction, groups, position)
    }
}
