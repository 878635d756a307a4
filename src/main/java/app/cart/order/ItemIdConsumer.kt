/*
 * Passes each emitted id to the view, which selects the matching tab.
 */
package app.cart.order

import io.reactivex.functions.Consumer

class ItemIdConsumer(
    private val presenter: CartPresenter
) : Consumer<Int> {

    override fun accept(id: Int) {
        presenter.apply {
            getView().showSelectedTab(id)
        }
    }
}
