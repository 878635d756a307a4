/*
 * Error consumer whose accept returns at once, so every throwable, null included, is dropped.
 */
package app.order.callbacks;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors.
 */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    /**
     * Shared instance; the class holds no state to share.
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
