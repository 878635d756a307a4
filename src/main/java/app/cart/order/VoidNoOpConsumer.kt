/*
 * Consumer for Void-typed streams that ignores every value it receives.
 */
package app.cart.order

import io.reactivex.functions.Consumer

object VoidNoOpConsumer: Consumer<Void> {
    override fun accept(t: Void?) {}
}
