/*
 * Shared singleton consumer for Throwable; accept does nothing, so any error passed in is
 * discarded.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error catcher. */
public final class SilentErrorCatcher implements Consumer<Throwable> {

    public static final SilentErrorCatcher INSTANCE = new SilentErrorCatcher();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
