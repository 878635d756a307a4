package p.a.a.i.liked

import f.b.r.e_2

/**
 * Success callback that does nothing.
 */
object NoOpVoidSuccessConsumer : e_2<Void?> {
    override fun d(t: Void?) {

    }
}
