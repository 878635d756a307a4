package app.cart.order;

import f.b.r.e_2;

/** Ignores the error. */
public final class SilentErrorLogger implements e_2<Throwable> {

    /**
     * Shared stateless instance; it keeps no state between calls.
     */
    public static final SilentErrorLogger INSTANCE = new SilentErrorLogger();

    /**
     * Discards the throwable, so nothing is logged despite the class name.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
