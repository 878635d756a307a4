/*
 * RxJava error handler shared through INSTANCE. For an ApiException it reads the error body
 * through getKind; any other Throwable has no effect.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

public final class SearchApiErrorBodyConsumer implements Consumer<Throwable> {
    public static final SearchApiErrorBodyConsumer INSTANCE = new SearchApiErrorBodyConsumer();

    public SearchApiErrorBodyConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        // instanceof is false for null, so a null argument falls through like a non-API error.
        if (it instanceof ApiException) {
            ApiException.ApiErrorBody body = ((ApiException) it).getKind();
        }
    }
}
