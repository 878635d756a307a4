package app.cart.order

import f.b.r.e_2

/**
 * Shows the received count as the cart count.
 */
class ItemRemovedConsumer(
    private val presenter: CartPresenter
) : e_2<Int> {

    /**
     * The count is displayed as received, including zero.
     */
    override fun d(count:Int) {
        presenter.apply { view.showCartCount(count) }
    }
}
