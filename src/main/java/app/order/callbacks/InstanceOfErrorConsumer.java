package app.order.callbacks;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Only checks whether the error is an {@link ApiException}.
 */
public final class InstanceOfErrorConsumer implements Consumer<Throwable> {
    public static final InstanceOfErrorConsumer INSTANCE = new InstanceOfErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // The result of the type check is kept nowhere, so the outcome is the same for any error.
        final boolean isApiError = throwable instanceof ApiException;
    }
}
