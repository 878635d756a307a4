/*
 * No-op success handler that checkSession uses for the app-start event log.
 */
package app.deeplink.ui

internal object VoidResultConsumer : io.reactivex.functions.Consumer<Void> {
    override fun accept(t: Void?) {}
}
