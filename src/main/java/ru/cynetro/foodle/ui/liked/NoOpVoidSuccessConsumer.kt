/*
 * Ignores every value, null included; AddToCartConsumer uses it for the logging request's success.
 */
package ru.cynetro.foodle.ui.liked

import io.reactivex.functions.Consumer

object NoOpVoidSuccessConsumer : Consumer<Void?> {
    override fun accept(t: Void?) {

    }
}
