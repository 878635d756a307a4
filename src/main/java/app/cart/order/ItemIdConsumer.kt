package app.cart.order

import f.b.r.e_2

/**
 * Passes a received id to the view as the tab to select.
 */
class ItemIdConsumer(
    private val presenter: CartPresenter
) : e_2<Int> {

    /**
     * Any Int is forwarded unchecked, so range checks fall to the view.
     */
    override fun d(id: Int) {
        presenter.apply {
            view.showSelectedTab(id)
        }
    }
}
