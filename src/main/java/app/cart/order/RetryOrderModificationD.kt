/*
 * Retry action used when ModifyOrderErrorConsumer meets a non-API failure. As a zero-arity
 * Function0 it serves as the callback and resubmits all six captured values unchanged.
 */
package app.cart.order

import kotlin.jvm.internal.Lambda

class RetryOrderModificationD(
    private  val presenter: CartPresenter,
    private val tips: Int,
    private val cartId: Int,
    private val orderType: Int,
    private val invitationOrderId: String,
    private val items: ArrayList<Int>,
    private val pendingCount: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        presenter.submitOrder(tips, cartId,orderType, invitationOrderId,items, pendingCount)
    }
}
