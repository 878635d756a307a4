/*
 * Ignores the received Profile and shows the repository's current tipsAmount as text in the view.
 */
package app.cart.adapter

import app.model.Profile
import io.reactivex.functions.Consumer

internal class TipAmountConsumer(private val presenter: CartPresenter) : Consumer<Profile> {
    override fun accept(profile: Profile) {
        presenter.getView().showTips(presenter.dataManager.tipsAmount.toString())
    }
}
