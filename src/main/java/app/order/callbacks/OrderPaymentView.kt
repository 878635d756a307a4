/*
 * Screen contract driven by the order presenter and its callbacks: loading state, errors, order
 * and address display, and navigation to payment.
 */
package app.order.callbacks

import app.model.Order
import app.ui.sheet.BaseView

interface OrderPaymentView: BaseView {
    fun showProgress()
    fun hideLoading()
    fun openPayment(orderId: Int)
    fun showPaymentDetails(order: Order)
    fun showError(message: String)
    fun showOrder(order: Order)
    fun showAddress(address: String)
}
