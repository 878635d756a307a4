/*
 * Success consumer that discards the Void result of processPush's logged event.
 */
package app.deeplink.ui

internal object IgnoredVoidConsumer : io.reactivex.functions.Consumer<Void> {
    override fun accept(t: Void?) {}
}
