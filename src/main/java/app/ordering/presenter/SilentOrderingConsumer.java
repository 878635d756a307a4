/*
 * Error consumer with an empty accept, so every throwable, null included, is dropped.
 */
package app.ordering.presenter;

import io.reactivex.functions.Consumer;

/**
 * Does nothing with the received errors.
 */
public final class SilentOrderingConsumer implements Consumer<Throwable> {
    /**
     * Shared instance; the class stores nothing.
     */
    public static final SilentOrderingConsumer INSTANCE = new SilentOrderingConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
