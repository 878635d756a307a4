package app.deeplink.ui

/**
 * Result is discarded; only the subscription's side effect matters.
 */
internal object VoidResultConsumer : f.b.r.e_2<Void> {
    override fun d(t: Void?) {}
}
