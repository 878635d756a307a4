/*
 * Holds one shared Throwable consumer that drops every error it receives, without logging or
 * rethrowing it.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error absorber. */
public final class SilentErrorAbsorber implements Consumer<Throwable> {

    public static final SilentErrorAbsorber INSTANCE = new SilentErrorAbsorber();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
