/*
 * One shared, stateless consumer that discards any Throwable passed to accept without logging or
 * rethrowing.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error stifler. */
public final class SilentErrorStifler implements Consumer<Throwable> {

    public static final SilentErrorStifler INSTANCE = new SilentErrorStifler();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
