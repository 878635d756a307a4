/*
 * RxJava error handler shared through INSTANCE. When handed an ApiException it reads its error
 * body with getKind; other Throwables have no effect.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

public final class SearchApiErrorConsumer implements Consumer<Throwable> {
    public static final SearchApiErrorConsumer INSTANCE = new SearchApiErrorConsumer();

    public SearchApiErrorConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        // A null argument fails this instanceof check and is skipped with no exception.
        if (it instanceof ApiException) {
            ApiException.ApiErrorBody body = ((ApiException) it).getKind();
        }
    }
}
