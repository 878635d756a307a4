package app.cart.adapter

import app.model.Address
import f.b.r.e_2

/**
 * Appends the received addresses to the presenter's list; earlier entries are kept, so repeats add
 * duplicates.
 */
class CartItemsConsumer(
    private val owner: CartPresenter
) : e_2<List<Address>> {

    override fun d(t: List<Address>) {
        owner!!.addresses.addAll(t)
    }
}
