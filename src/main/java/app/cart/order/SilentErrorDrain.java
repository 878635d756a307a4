/*
 * One shared instance that accepts any Throwable and drops it without logging or rethrowing.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error drain. */
public final class SilentErrorDrain implements Consumer<Throwable> {

    public static final SilentErrorDrain INSTANCE = new SilentErrorDrain();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
