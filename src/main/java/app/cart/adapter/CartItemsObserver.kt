/*
 * Takes each emitted list into the presenter and hides the view's loader, but only when
 * hasSavedAddress is already set.
 */
package app.cart.adapter

import io.reactivex.functions.Consumer

// Replaces the presenter's addresses with the received list
class CartItemsObserver(private val presenter: CartPresenter) : Consumer<List<*>> {
    override fun accept(cartItems: List<*>) {
        presenter.addresses.clear()
        presenter.addresses.addAll(cartItems as Collection<Nothing>)

        if (presenter.hasSavedAddress) {
            presenter.getView().hideLoading()
        }
    }
}
