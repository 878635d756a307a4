package app.cart.order;

import f.b.r.e_2;

/** Silent error muffler. */
public final class SilentErrorMuffler implements e_2<Throwable> {

    /**
     * One shared instance serves every caller.
     */
    public static final SilentErrorMuffler INSTANCE = new SilentErrorMuffler();

    /**
     * Ignores the throwable and returns at once.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
