package app.di.address;

import f.b.r.e_2;

/** Silent error sink. */
public final class AddressSilentErrorSink implements e_2<Throwable> {

    /**
     * Shared instance; there is no state.
     */
    public static final AddressSilentErrorSink INSTANCE = new AddressSilentErrorSink();

    /**
     * Ignores every throwable passed in.
     */
    @Override
    public final void d(Throwable throwable) {
        // ignore
    }
}
