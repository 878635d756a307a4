/*
 * A shared no-op quantity callback: invoking it with any quantity does nothing.
 */
package app.cart.adapter

object QuantityCallback : (Int) -> Unit {
    override fun invoke(quantity: Int) {}
}
