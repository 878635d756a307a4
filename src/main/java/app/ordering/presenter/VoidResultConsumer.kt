/*
 * Discards every value it receives, for streams whose result goes unused.
 */
package app.ordering.presenter

import io.reactivex.functions.Consumer

object VoidResultConsumer : Consumer<Void?> {
    override fun accept(ignored: Void?) {}
}
