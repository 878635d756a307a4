/*
 * Shared Throwable consumer whose accept writes nothing anywhere; each error passed in is dropped.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Ignores the error. */
public final class SilentErrorLogger implements Consumer<Throwable> {

    public static final SilentErrorLogger INSTANCE = new SilentErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
