package app.di.address;

import f.b.r.e_2;

/** Silent error handler. */
public final class AddressSilentErrorHandler implements e_2<Throwable> {

    /**
     * Shared instance of a stateless handler.
     */
    public static final AddressSilentErrorHandler INSTANCE = new AddressSilentErrorHandler();

    /**
     * Discards the throwable so address errors go unreported.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
