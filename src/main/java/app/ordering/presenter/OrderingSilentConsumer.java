/*
 * Error consumer whose accept has an empty body, so each throwable is dropped.
 */
package app.ordering.presenter;

import io.reactivex.functions.Consumer;

/**
 * Swallows errors.
 */
public final class OrderingSilentConsumer implements Consumer<Throwable> {
    /**
     * Shared instance; the class has no fields.
     */
    public static final OrderingSilentConsumer INSTANCE = new OrderingSilentConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
