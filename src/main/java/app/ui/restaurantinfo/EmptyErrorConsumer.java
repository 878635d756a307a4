/*
 * RxJava error handler shared through the single INSTANCE; its accept ignores any Throwable,
 * including null.
 */
package app.ui.restaurantinfo;

import io.reactivex.functions.Consumer;

public final class EmptyErrorConsumer implements Consumer<Throwable> {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    public EmptyErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
