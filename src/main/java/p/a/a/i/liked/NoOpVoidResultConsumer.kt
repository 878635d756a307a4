package p.a.a.i.liked

import f.b.r.e_2

/**
 * Ignores the result; it is used where the emission needs no handling.
 */
object NoOpVoidResultConsumer : e_2<Void?> {
    override fun d(t: Void?) {

    }
}
