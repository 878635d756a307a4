/*
 * Reusable singleton Throwable consumer; accept has an empty body, so errors stop here unrecorded.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error sink. */
public final class SilentErrorSink implements Consumer<Throwable> {

    public static final SilentErrorSink INSTANCE = new SilentErrorSink();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
