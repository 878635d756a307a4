/*
 * RxJava error handler shared through the single INSTANCE; accept takes any Throwable, null
 * included, and does nothing with it.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

public final class NoOpSearchErrorConsumer implements Consumer<Throwable> {
    public static final NoOpSearchErrorConsumer INSTANCE = new NoOpSearchErrorConsumer();

    public NoOpSearchErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
