/*
 * Swallows any Throwable handed to accept, rethrowing nothing and recording nothing; an
 * ApiException additionally has its error body read through getKind.
 */
package app.di.address;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class ValidationErrorReporter implements Consumer<Throwable> {

    public static final ValidationErrorReporter INSTANCE = new ValidationErrorReporter();

    @Override
    public final void accept(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
