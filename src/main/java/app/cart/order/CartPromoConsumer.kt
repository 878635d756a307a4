/*
 * Shows a success dialog with the promo discount, then clears the stored user name.
 */
package app.cart.order

import app.model.Cart
import io.reactivex.functions.Consumer

class CartPromoConsumer(
    private val presenter: CartPresenter
) : Consumer<Cart> {
    override fun accept(t: Cart) {
        t.let {
        // promoCode must be non-null; an amount of 15 adds " 15%" to the success message.
        this.presenter.getView().showTitledError(
            this.presenter.resourceManager.getSuccessMessage(),
            this.presenter.resourceManager.getPromocodeSuccessMessage() + " " + it.promoCode!!.amount + "%"
        )
        this.presenter.dataManager.setUserName("")
        }
    }
}
