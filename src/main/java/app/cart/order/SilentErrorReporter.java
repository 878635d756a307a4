/*
 * Shared consumer whose accept sends nothing anywhere: every Throwable it receives is dropped
 * silently.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Ignores the error. */
public final class SilentErrorReporter implements Consumer<Throwable> {

    public static final SilentErrorReporter INSTANCE = new SilentErrorReporter();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
