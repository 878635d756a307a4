/*
 * Does nothing with each Void it gets; clearCart's event-log subscription uses it as the success
 * consumer.
 */
package app.cart.ui

import io.reactivex.functions.Consumer

object ClearVoidSink : Consumer<Void> {
    override fun accept(t: Void) {
    }
}
