/*
 * Stateless shared error consumer; every Throwable handed to accept is dropped with no side
 * effect.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error handler. */
public final class SilentErrorHandler implements Consumer<Throwable> {

    public static final SilentErrorHandler INSTANCE = new SilentErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
