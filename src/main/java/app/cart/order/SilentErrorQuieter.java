package app.cart.order;

import f.b.r.e_2;

/** Silent error quieter. */
public final class SilentErrorQuieter implements e_2<Throwable> {

    /**
     * Stateless handler exposed as one shared instance.
     */
    public static final SilentErrorQuieter INSTANCE = new SilentErrorQuieter();

    /**
     * Drops every throwable it receives.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
