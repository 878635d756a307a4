/*
 * Error consumer with an empty accept, so errors are dropped.
 */
package app.order.callbacks;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors.
 */
public final class NoOpErrorConsumer implements Consumer<Throwable> {
    /**
     * Shared instance of a stateless class.
     */
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
