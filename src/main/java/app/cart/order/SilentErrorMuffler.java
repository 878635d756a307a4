/*
 * Single shared consumer that takes any Throwable and discards it, neither recording nor
 * rethrowing it.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error muffler. */
public final class SilentErrorMuffler implements Consumer<Throwable> {

    public static final SilentErrorMuffler INSTANCE = new SilentErrorMuffler();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
