/*
 * RxJava error handler shared through the single INSTANCE; accept ignores any Throwable passed to
 * it, null included.
 */
package app.ui.restaurantinfo;

import io.reactivex.functions.Consumer;

public final class IgnoredErrorConsumer implements Consumer<Throwable> {
    public static final IgnoredErrorConsumer INSTANCE = new IgnoredErrorConsumer();

    public IgnoredErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
