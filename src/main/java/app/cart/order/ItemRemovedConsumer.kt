/*
 * Shows each emitted integer on the view as the cart item count.
 */
package app.cart.order

import io.reactivex.functions.Consumer

class ItemRemovedConsumer(
    private val presenter: CartPresenter
) : Consumer<Int> {

    override fun accept(count:Int) {
        presenter.apply { getView().showCartCount(count) }
    }
}
