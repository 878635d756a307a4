/*
 * Reloads the owner's cart on every emitted value and ignores the integer itself, including null.
 */
package app.cart.adapter

import io.reactivex.functions.Consumer

class CartScreenReloadConsumer(
    private val owner: CartPresenter
) : Consumer<Int?> {
    override fun accept(t: Int?) {
        this.owner.refreshCart()
    }

}
