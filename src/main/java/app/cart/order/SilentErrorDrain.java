package app.cart.order;

import f.b.r.e_2;

/** Silent error drain. */
public final class SilentErrorDrain implements e_2<Throwable> {

    /**
     * One reusable instance, since the handler holds no state.
     */
    public static final SilentErrorDrain INSTANCE = new SilentErrorDrain();

    /**
     * Discards every throwable it receives without rethrowing it.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
