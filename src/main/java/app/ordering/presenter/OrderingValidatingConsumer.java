/*
 * Error consumer that tests the error's string form for a fixed phrase and checks whether the
 * error is an ApiException.
 */
package app.ordering.presenter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Checks the error text and whether the error is an {@link ApiException}.
 */
public final class OrderingValidatingConsumer implements Consumer<Throwable> {
    public static final OrderingValidatingConsumer INSTANCE = new OrderingValidatingConsumer();

    @Override
    public final void accept(Throwable throwable) {
        // toString gives the class name plus any message, so a null throwable throws
        // NullPointerException here.
        final String typeName = throwable.toString();
        // The match is case-sensitive, since ignoreCase is false.
        kotlin.text.StringsKt.contains(typeName, "Parameter specified as non-null is null", false);

        final boolean isApiError = throwable instanceof ApiException;
    }

}
