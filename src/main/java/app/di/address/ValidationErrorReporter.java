package app.di.address;

import app.client.core.booking.api.ApiException;
import f.b.r.e_2;

/**
 * Discards every error; for an ApiException the body is read and then dropped.
 */
public final class ValidationErrorReporter implements e_2<Throwable> {

    /**
     * Shared instance, since the handler keeps no state.
     */
    public static final ValidationErrorReporter INSTANCE = new ValidationErrorReporter();

    @Override
    public final void d(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            // The body is read into a local and never used, so no error is surfaced.
            ApiException.ErrorBody errorBody = ((ApiException) throwable).errorBody;
        }
    }
}
