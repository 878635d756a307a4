/*
 * Error consumer tied to one TextPresenter: on each error it checks that the presenter reference
 * is non-null and, for an ApiException, reads its error body.
 */
package app.di.termsofuse;

import java.util.Objects;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class TermsOfUseErrorHandler implements Consumer<Throwable> {
    public final TextPresenter presenter;

    public TermsOfUseErrorHandler(TextPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Throwable throwable) {
        TextPresenter textPresenter = this.presenter;
        // Throws NullPointerException when the handler was built with a null presenter, for API
        // and other errors alike.
        Objects.requireNonNull(textPresenter);
        // The error body of an API failure is read but not used.
        if (throwable instanceof ApiException) {
            ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
        }
    }
}
