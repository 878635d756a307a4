/*
 * No-op consumer: every value, including null, is accepted and dropped.
 */
package ru.cynetro.foodle.ui.liked

import io.reactivex.functions.Consumer

object NoOpVoidResultConsumer : Consumer<Void?> {
    override fun accept(t: Void?) {

    }
}
