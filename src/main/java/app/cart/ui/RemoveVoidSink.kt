/*
 * Does nothing with each Void; emptyCart's event-log subscription uses it on success.
 */
package app.cart.ui

import io.reactivex.functions.Consumer

object RemoveVoidSink : Consumer<Void> {
    override fun accept(t: Void) {
    }
}
