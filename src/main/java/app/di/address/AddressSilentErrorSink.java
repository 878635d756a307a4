/*
 * Reusable stateless instance whose accept discards any Throwable it is given, leaving no record
 * of it.
 */
package app.di.address;

import io.reactivex.functions.Consumer;

/** Silent error sink. */
public final class AddressSilentErrorSink implements Consumer<Throwable> {

    public static final AddressSilentErrorSink INSTANCE = new AddressSilentErrorSink();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
