/*
 * Shared stateless consumer whose accept receives any Throwable and drops it, with no logging or
 * rethrow.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error trap. */
public final class SilentErrorTrap implements Consumer<Throwable> {

    public static final SilentErrorTrap INSTANCE = new SilentErrorTrap();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
