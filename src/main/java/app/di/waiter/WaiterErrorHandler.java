package app.di.waiter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Shared error consumer; API failures have their body read, and all errors are otherwise dropped.
 */
public final class WaiterErrorHandler implements Consumer<Throwable> {
    public static final WaiterErrorHandler INSTANCE = new WaiterErrorHandler();

    @Override
    public final void accept(Throwable th) {
        // The error body of an API failure is read but not used.
        if (th instanceof ApiException) {
            ApiException.ApiErrorBody errorBody = ((ApiException) th).getKind();
        }
    }
}
