package app.cart.adapter

import f.b.r.e_2

// Replaces the presenter's addresses with the received list
class CartItemsObserver(private val presenter: CartPresenter) : e_2<List<*>> {
    override fun d(cartItems: List<*>) {
        presenter.addresses.clear()
        // The unchecked cast accepts any list; the clear followed by addAll replaces the old
        // contents rather than merging them.
        presenter.addresses.addAll(cartItems as Collection<Nothing>)

        // The loader is hidden only when an address is saved; otherwise it stays visible.
        if (presenter.hasSavedAddress()) {
            presenter.view.hideLoading()
        }
    }
}
