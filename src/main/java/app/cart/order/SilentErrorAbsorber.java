package app.cart.order;

import f.b.r.e_2;

/** Silent error absorber. */
public final class SilentErrorAbsorber implements e_2<Throwable> {

    /**
     * Single shared instance, since the handler keeps no fields.
     */
    public static final SilentErrorAbsorber INSTANCE = new SilentErrorAbsorber();

    /**
     * Absorbs the throwable and leaves no trace of the error.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
