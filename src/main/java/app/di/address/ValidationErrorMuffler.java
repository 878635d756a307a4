package app.di.address;

import app.client.core.booking.api.ApiException;
import f.b.r.e_2;

/**
 * Discards all errors; API errors only have their body read.
 */
public final class ValidationErrorMuffler implements e_2<Throwable> {

    /**
     * Single shared instance of a stateless handler.
     */
    public static final ValidationErrorMuffler INSTANCE = new ValidationErrorMuffler();

    @Override
    public final void d(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            // The read body goes unused, so nothing is reported.
            ApiException.ErrorBody errorBody = ((ApiException) throwable).errorBody;
        }
    }
}
