package app.cart.order;

import f.b.r.e_2;

/** Silent error discarder. */
public final class SilentErrorDiscarder implements e_2<Throwable> {

    /**
     * Shared instance of a handler with no state.
     */
    public static final SilentErrorDiscarder INSTANCE = new SilentErrorDiscarder();

    /**
     * Discards every throwable without handling or rethrowing it.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
