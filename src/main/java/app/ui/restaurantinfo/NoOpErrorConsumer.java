/*
 * RxJava error handler shared through the single INSTANCE; accept discards any Throwable,
 * including null.
 */
package app.ui.restaurantinfo;

import io.reactivex.functions.Consumer;

public final class NoOpErrorConsumer implements Consumer<Throwable> {
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    public NoOpErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
