package p.a.a.i.liked

import f.b.r.e_2

/**
 * Completion callback that does nothing.
 */
object NoOpVoidCompletionConsumer : e_2<Void?> {
    override fun d(t: Void?) {

    }
}
