/*
 * Accepts a nullable Void and does nothing with it.
 */
package app.cart.ui

import io.reactivex.functions.Consumer

object ShareVoidSink : Consumer<Void> {
    override fun accept(response: Void?) {
        
    }

}
