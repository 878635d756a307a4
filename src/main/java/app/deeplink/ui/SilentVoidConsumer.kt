package app.deeplink.ui

/**
 * Empty consumer; the emitted value is deliberately ignored.
 */
internal object SilentVoidConsumer : f.b.r.e_2<Void> {
    override fun d(t: Void?) {
    }
}
