package app.di.address;

import app.client.core.booking.api.ApiException;
import f.b.r.e_2;

/** Ignores errors, reading the error body of API errors. */
public final class ValidationErrorSink implements e_2<Throwable> {

    /**
     * Shared instance of a stateless handler.
     */
    public static final ValidationErrorSink INSTANCE = new ValidationErrorSink();

    @Override
    public final void d(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            // Reads the error body but keeps nothing, so the outcome equals ignoring the error.
            ApiException.ErrorBody errorBody = ((ApiException) throwable).errorBody;
        }
    }
}
