/*
 * RxJava error handler shared through INSTANCE. An ApiException has its error body read through
 * getKind; any other Throwable has no effect.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

public final class SearchApiFailureConsumer implements Consumer<Throwable> {
    public static final SearchApiFailureConsumer INSTANCE = new SearchApiFailureConsumer();

    public SearchApiFailureConsumer() {
    }

    @Override
    public final void accept(Throwable it) {
        // A null argument fails this instanceof check and passes through with no exception.
        if (it instanceof ApiException) {
            ApiException.ApiErrorBody body = ((ApiException) it).getKind();
        }
    }
}
