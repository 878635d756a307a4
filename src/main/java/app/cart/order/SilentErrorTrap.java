package app.cart.order;

import f.b.r.e_2;

/** Silent error trap. */
public final class SilentErrorTrap implements e_2<Throwable> {

    /**
     * Shared instance of a handler that has no fields.
     */
    public static final SilentErrorTrap INSTANCE = new SilentErrorTrap();

    /**
     * Swallows the throwable, so errors sent here never propagate further.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
