/*
 * Shows the same success dialog as PromoAppliedConsumer, but afterwards clears the phone
 * confirmation value instead of the user name.
 */
package app.ui.main

import app.model.Cart
import io.reactivex.functions.Consumer

class PromoCodeConsumer(val presenter: MainPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        val catalog = t as Cart
        presenter.getView().showDialog(
            presenter.resourceManager.successMessage.value,
            presenter.resourceManager.promocodeSuccessMessage.value +
                    " ${catalog.promoCode!!.amount}%"
        )
        presenter.dataManager.phoneConfirmation = ""
    }
}
