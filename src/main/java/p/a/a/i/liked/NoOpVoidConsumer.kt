package p.a.a.i.liked

import f.b.r.e_2

/**
 * Consumer that ignores its value, for subscriptions where only the side effect matters.
 */
object NoOpVoidConsumer : e_2<Void?> {
    override fun d(t: Void?) {

    }
}
