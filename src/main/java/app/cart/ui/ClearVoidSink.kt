package app.cart.ui

import f.b.r.e_2

/**
 * Empty consumer for results with no payload; its parameter is non-null.
 */
object ClearVoidSink : e_2<Void> {
    override fun d(t: Void) {
    }
}
