/*
 * RxJava error handler shared through the single INSTANCE; accept takes any Throwable, null
 * included, and returns without acting on it.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

public final class SilentSearchErrorConsumer implements Consumer<Throwable> {
    public static final SilentSearchErrorConsumer INSTANCE = new SilentSearchErrorConsumer();

    public SilentSearchErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
