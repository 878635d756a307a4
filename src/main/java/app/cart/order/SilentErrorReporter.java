package app.cart.order;

import f.b.r.e_2;

/** Ignores the error. */
public final class SilentErrorReporter implements e_2<Throwable> {

    /**
     * Single shared instance; the handler keeps no per-call state.
     */
    public static final SilentErrorReporter INSTANCE = new SilentErrorReporter();

    /**
     * Nothing is reported; the throwable is discarded on every call.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
