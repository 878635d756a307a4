/*
 * Function object that passes a product id, restaurant id, counter and modification list unchanged
 * to the LikedProductsAdapter's onModificationsChanged.
 */
package app.cart.ui

class ForwardQuantityCallback(private val adapter: LikedProductsAdapter) :
    (Int, Int, Int, ArrayList<Int>) -> Unit {

    override fun invoke(productId: Int, restaurantId: Int, counter: Int, mods: ArrayList<Int>) {
        adapter.onModificationsChanged(productId, restaurantId, counter, mods)
    }
}
