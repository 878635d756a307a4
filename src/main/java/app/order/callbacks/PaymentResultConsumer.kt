/*
 * Handles the pre-authorization response for an order. A form URL takes priority: it is stored
 * with setSecret and shown as an address. Otherwise, a successful response opens the payment
 * screen, and an unsuccessful one stores and shows the redirect.
 */
package app.order.callbacks

import app.model.BaseResponse
import app.model.Order
import app.model.PaymentPreAuthResponse
import io.reactivex.functions.Consumer

class PaymentResultConsumer(
    private val presenter: OrderPresenter,
    private val order: Order
) : Consumer<BaseResponse<PaymentPreAuthResponse>> {
    override fun accept(response: BaseResponse<PaymentPreAuthResponse>) {
        // Missing data, or a failure without a redirect, throws from the `!!`.
        if (response.data!!.formUrl != null) {
            presenter.dataManager.setSecret(response.data!!.formUrl!!)
            presenter.getView().showAddress(response.data!!.formUrl!!)
        } else {
            if (response.data!!.success) {
                presenter.getView().openPayment(order.id.toInt())
            } else {
                presenter.dataManager.setSecret(response.data!!.redirect!!)
                presenter.getView().showAddress(response.data!!.redirect!!)
            }
        }
    }
}
