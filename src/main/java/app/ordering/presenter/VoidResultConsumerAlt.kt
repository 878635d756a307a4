/*
 * Does nothing with its value. The confirm listener uses it as the logEvent success handler.
 */
package app.ordering.presenter

import io.reactivex.functions.Consumer

object VoidResultConsumerAlt : Consumer<Void?> {
    override fun accept(ignored: Void?) {}
}
