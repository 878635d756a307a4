package app.ordering.presenter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Reads the error body when the error is an {@link ApiException}.
 */
public final class OrderingFailureConsumer implements Consumer<Throwable> {
    public static final OrderingFailureConsumer INSTANCE = new OrderingFailureConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors of other types are skipped; the body is read but not used.
        if (throwable instanceof ApiException) {
            final ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
