/*
 * RxJava error handler shared through the single INSTANCE; accept ignores whatever Throwable it
 * receives, null included.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

public final class IgnoredSearchErrorConsumer implements Consumer<Throwable> {
    public static final IgnoredSearchErrorConsumer INSTANCE = new IgnoredSearchErrorConsumer();

    public IgnoredSearchErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
