package app.di.address;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

/** Ignores errors, reading the error body of API errors. */
public final class ValidationErrorSink implements Consumer<Throwable> {

    /**
     * Shared instance of a stateless handler.
     */
    public static final ValidationErrorSink INSTANCE = new ValidationErrorSink();

    @Override
    public final void accept(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            // Reads the error body but keeps nothing, so the outcome equals ignoring the error.
            ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
