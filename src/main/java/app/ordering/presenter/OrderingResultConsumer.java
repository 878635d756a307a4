/*
 * Consumer of Order values that returns without reading the order, so null is accepted too.
 */
package app.ordering.presenter;

import app.model.Order;
import io.reactivex.functions.Consumer;

/**
 * Ignores the received order.
 */
public final class OrderingResultConsumer implements Consumer<Order> {
    /**
     * One shared instance; the class keeps no state.
     */
    public static final OrderingResultConsumer INSTANCE = new OrderingResultConsumer();

    @Override
    public final void accept(Order sub) {
    }
}
