/*
 * Error consumer that, only for an ApiException, fetches the error body through getKind into a
 * local; any other error passes untouched.
 */
package app.order.callbacks;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Reads the error body of an {@link ApiException}.
 */
public final class FailureReasonConsumer implements Consumer<Throwable> {
    public static final FailureReasonConsumer INSTANCE = new FailureReasonConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // A null throwable fails instanceof, so it is handled like any non-API error.
        if (throwable instanceof ApiException) {
            final ApiException.ApiErrorBody body = ((ApiException) throwable).getKind();
        }
    }
}
