/*
 * Retry action for the server-message dialog; it resubmits with the captured tips, cart id 0 and
 * order type 1.
 */
package app.cart.order

import kotlin.jvm.internal.Lambda

class RetryOrderLoadA(
    private val presenter: CartPresenter,
    private val tips: Int
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        presenter.submitOrder(tips, 0, 1)
    }
}
