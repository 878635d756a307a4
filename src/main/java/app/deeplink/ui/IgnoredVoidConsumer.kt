package app.deeplink.ui

/**
 * No-op consumer for streams whose value carries nothing.
 */
internal object IgnoredVoidConsumer : f.b.r.e_2<Void> {
    override fun d(t: Void?) {}
}
