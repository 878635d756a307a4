/*
 * Discards a success result for requests whose reply is unused, such as logEvent.
 */
package app.cart.adapter

import io.reactivex.functions.Consumer

internal object VoidConsumer : Consumer<Void?> {
    override fun accept(aVoid: Void?) {
    }
}
