/*
 * Error consumer that returns without reading its argument, so null and any throwable pass.
 */
package app.ordering.presenter;

import io.reactivex.functions.Consumer;

/**
 * An empty throwable consumer.
 */
public final class OrderingUnusedConsumer implements Consumer<Throwable> {
    /**
     * Shared instance of a class holding no state.
     */
    public static final OrderingUnusedConsumer INSTANCE = new OrderingUnusedConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
