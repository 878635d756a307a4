/*
 * Error consumer with an empty accept, so each throwable, null included, is dropped.
 */
package app.order.callbacks;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors.
 */
public final class SilentErrorConsumer implements Consumer<Throwable> {
    /**
     * Shared instance of a stateless class.
     */
    public static final SilentErrorConsumer INSTANCE = new SilentErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
