package app.cart.order;

import f.b.r.e_2;

/** Silent error catcher. */
public final class SilentErrorCatcher implements e_2<Throwable> {

    /**
     * Shared instance; there are no fields to keep separate.
     */
    public static final SilentErrorCatcher INSTANCE = new SilentErrorCatcher();

    /**
     * Ignores the throwable, so callers see no sign of the failure.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
