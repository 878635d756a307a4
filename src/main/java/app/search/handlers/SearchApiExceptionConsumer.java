/*
 * RxJava error handler shared through INSTANCE. For an ApiException it reads the error body via
 * getKind; every other Throwable passes with no effect.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

public final class SearchApiExceptionConsumer implements Consumer<Throwable> {
    public static final SearchApiExceptionConsumer INSTANCE = new SearchApiExceptionConsumer();

    public SearchApiExceptionConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        // instanceof is false for null, so a null argument is skipped without throwing.
        if (it instanceof ApiException) {
            ApiException.ApiErrorBody body = ((ApiException) it).getKind();
        }
    }
}
