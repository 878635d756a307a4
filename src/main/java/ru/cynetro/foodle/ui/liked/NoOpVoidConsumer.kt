/*
 * Accepts any value, null included, and does nothing with it.
 */
package ru.cynetro.foodle.ui.liked

import io.reactivex.functions.Consumer

object NoOpVoidConsumer : Consumer<Void?> {
    override fun accept(t: Void?) {

    }
}
