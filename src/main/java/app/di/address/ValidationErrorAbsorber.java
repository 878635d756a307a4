/*
 * Shared error consumer that swallows every Throwable without rethrowing; for an ApiException it
 * also reads the error body through getKind before returning.
 */
package app.di.address;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class ValidationErrorAbsorber implements Consumer<Throwable> {

    public static final ValidationErrorAbsorber INSTANCE = new ValidationErrorAbsorber();

    @Override
    public final void accept(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
