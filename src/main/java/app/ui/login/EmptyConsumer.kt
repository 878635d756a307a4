/*
 * Accepts any success value, null included, and does nothing with it.
 */
package app.ui.login

import io.reactivex.functions.Consumer

object EmptyConsumer : Consumer<Any?> {

    @Throws(Exception::class)
    override fun accept(t: Any?) {
    }
}
