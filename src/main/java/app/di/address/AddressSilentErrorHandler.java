/*
 * Single shared Throwable consumer for the address package; accept drops every error without
 * logging or rethrowing.
 */
package app.di.address;

import io.reactivex.functions.Consumer;

/** Silent error handler. */
public final class AddressSilentErrorHandler implements Consumer<Throwable> {

    public static final AddressSilentErrorHandler INSTANCE = new AddressSilentErrorHandler();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
