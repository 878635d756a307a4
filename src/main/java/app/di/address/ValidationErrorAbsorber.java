package app.di.address;

import app.client.core.booking.api.ApiException;
import f.b.r.e_2;

/**
 * Discards all errors, reading only the body of API errors.
 */
public final class ValidationErrorAbsorber implements e_2<Throwable> {

    /**
     * Shared instance of a stateless handler.
     */
    public static final ValidationErrorAbsorber INSTANCE = new ValidationErrorAbsorber();

    @Override
    public final void d(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            // The body is read but never used, so every error is absorbed.
            ApiException.ErrorBody errorBody = ((ApiException) throwable).errorBody;
        }
    }
}
