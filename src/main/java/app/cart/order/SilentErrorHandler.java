package app.cart.order;

import f.b.r.e_2;

/** Silent error handler. */
public final class SilentErrorHandler implements e_2<Throwable> {

    /**
     * Shared stateless instance; the class holds no fields, so one object serves every caller.
     */
    public static final SilentErrorHandler INSTANCE = new SilentErrorHandler();

    /**
     * Drops every throwable passed in, so a failure routed here leaves no trace.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
