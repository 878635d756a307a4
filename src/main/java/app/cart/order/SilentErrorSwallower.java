package app.cart.order;

import f.b.r.e_2;

/** Silent error swallower. */
public final class SilentErrorSwallower implements e_2<Throwable> {

    /**
     * Shared instance; the handler has no state.
     */
    public static final SilentErrorSwallower INSTANCE = new SilentErrorSwallower();

    /**
     * Swallows the throwable, so the error is lost to callers.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
