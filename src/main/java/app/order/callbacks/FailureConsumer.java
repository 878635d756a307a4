package app.order.callbacks;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Reads the error body when the error is an {@link ApiException}.
 */
public final class FailureConsumer implements Consumer<Throwable> {
    public static final FailureConsumer INSTANCE = new FailureConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors of other types fall through with no effect.
        if (throwable instanceof ApiException) {
            final ApiException exception = (ApiException) throwable;
            // The body is held only in a local, so nothing outside this method sees it.
            final ApiException.ApiErrorBody errorBody = exception.getKind();
        }
    }
}
