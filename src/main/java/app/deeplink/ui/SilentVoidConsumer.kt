/*
 * A Consumer of Void that does nothing with what it receives.
 */
package app.deeplink.ui

internal object SilentVoidConsumer : io.reactivex.functions.Consumer<Void> {
    override fun accept(t: Void?) {
    }
}
