/*
 * Error consumer with an empty body, so any throwable, null included, is discarded.
 */
package app.ordering.presenter;

import io.reactivex.functions.Consumer;

/**
 * Error consumer that does nothing.
 */
public final class OrderingNoOpConsumer implements Consumer<Throwable> {
    /**
     * Shared instance of a stateless class.
     */
    public static final OrderingNoOpConsumer INSTANCE = new OrderingNoOpConsumer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
