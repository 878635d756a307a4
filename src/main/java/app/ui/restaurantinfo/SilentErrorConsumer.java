/*
 * RxJava error handler shared through the single INSTANCE; any Throwable it receives, null
 * included, is ignored.
 */
package app.ui.restaurantinfo;

import io.reactivex.functions.Consumer;

public final class SilentErrorConsumer implements Consumer<Throwable> {
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    public SilentErrorConsumer() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
