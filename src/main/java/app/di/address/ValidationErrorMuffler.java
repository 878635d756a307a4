/*
 * One stateless consumer for errors: accept never rethrows, and when the error is an ApiException
 * it reads its body via getKind and returns.
 */
package app.di.address;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class ValidationErrorMuffler implements Consumer<Throwable> {

    public static final ValidationErrorMuffler INSTANCE = new ValidationErrorMuffler();

    @Override
    public final void accept(Throwable throwable) {
        // ignore all errors
        if (throwable instanceof ApiException) {
            ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
