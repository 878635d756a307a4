package app.cart.ui

import f.b.r.e_2

/**
 * Empty consumer for results with no payload; it accepts null.
 */
object ShareVoidSink : e_2<Void> {
    override fun d(response: Void?) {
        
    }

}
