/*
 * Error consumer with an empty accept, so each throwable, null included, is dropped.
 */
package app.ordering.presenter;

import io.reactivex.functions.Consumer;

/**
 * Ignores errors.
 */
public final class OrderingErrorConsumer implements Consumer<Throwable> {
    /**
     * Shared instance of a class with no state.
     */
    public static final OrderingErrorConsumer INSTANCE = new OrderingErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
