/*
 * Provides one shared RxJava consumer, through instance, that accepts a nullable Void and does
 * nothing with it.
 */
package app.products.presenter

import io.reactivex.functions.Consumer

class VoidConsumer2<Z> : Consumer<Void?> {
    @Throws(Exception::class)
    override fun accept(value: Void?) {
    }

    companion object {
        private val INSTANCE = VoidConsumer2<Any>()

        val instance: Consumer<Void?>
            get() = INSTANCE
    }
}
