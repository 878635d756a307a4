/*
 * Consumer that ignores every value, null included, for subscriptions that need no handling.
 */
package ru.cynetro.foodle.ui.liked

import io.reactivex.functions.Consumer

object NoOpVoidCompletionConsumer : Consumer<Void?> {
    override fun accept(t: Void?) {

    }
}
