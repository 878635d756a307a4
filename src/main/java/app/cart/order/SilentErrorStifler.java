package app.cart.order;

import f.b.r.e_2;

/** Silent error stifler. */
public final class SilentErrorStifler implements e_2<Throwable> {

    /**
     * Shared instance of a handler with no fields.
     */
    public static final SilentErrorStifler INSTANCE = new SilentErrorStifler();

    /**
     * Ignores the throwable, so failures routed here stay silent.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
