package app.ordering.presenter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Reads the error body when the error is an {@link ApiException}.
 */
public final class OrderingFailureHandler implements Consumer<Throwable> {
    public static final OrderingFailureHandler INSTANCE = new OrderingFailureHandler();

    @Override
    public final void accept(Throwable throwable) {
        // Errors of other types are skipped; the body is only held in a local.
        if (throwable instanceof ApiException) {
            final ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
