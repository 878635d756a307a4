/*
 * Appends each received address list to the presenter's addresses without clearing the ones
 * already there.
 */
package app.cart.adapter

import app.model.Address
import io.reactivex.functions.Consumer

class CartItemsConsumer(
    private val owner: CartPresenter
) : Consumer<List<Address>> {

    override fun accept(t: List<Address>) {
        owner!!.addresses.addAll(t)
    }
}
