/*
 * RxJava error handler shared through the single INSTANCE; accept ignores any Throwable, including
 * null.
 */
package app.ui.restaurantinfo;

import io.reactivex.functions.Consumer;

public final class SkippedErrorConsumer implements Consumer<Throwable> {
    public static final SkippedErrorConsumer INSTANCE = new SkippedErrorConsumer();

    public SkippedErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
