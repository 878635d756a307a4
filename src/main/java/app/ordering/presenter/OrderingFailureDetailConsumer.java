package app.ordering.presenter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Reads the error body when the error is an {@link ApiException}.
 */
public final class OrderingFailureDetailConsumer implements Consumer<Throwable> {
    public static final OrderingFailureDetailConsumer INSTANCE = new OrderingFailureDetailConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // Errors of other types fall through; the body is held only in a local.
        if (throwable instanceof ApiException) {
            final ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
