/*
 * Provides one stateless instance whose accept method drops each Throwable without any further
 * action.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error quieter. */
public final class SilentErrorQuieter implements Consumer<Throwable> {

    public static final SilentErrorQuieter INSTANCE = new SilentErrorQuieter();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
