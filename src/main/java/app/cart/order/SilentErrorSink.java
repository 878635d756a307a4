package app.cart.order;

import f.b.r.e_2;

/** Silent error sink. */
public final class SilentErrorSink implements e_2<Throwable> {

    /**
     * One shared instance is enough because the class has no state.
     */
    public static final SilentErrorSink INSTANCE = new SilentErrorSink();

    /**
     * Accepts any throwable, including null, and does nothing with it.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
