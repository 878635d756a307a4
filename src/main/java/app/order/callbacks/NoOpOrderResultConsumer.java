/*
 * BiConsumer taking an Order and a Throwable that returns without touching either one.
 */
package app.order.callbacks;

import app.model.Order;
import io.reactivex.functions.BiConsumer;

/**
 * Ignores an order result and its error.
 */
public final class NoOpOrderResultConsumer implements BiConsumer<Order, Throwable> {
    public static final NoOpOrderResultConsumer INSTANCE = new NoOpOrderResultConsumer();

    /**
     * Both arguments may be null; the body reads neither of them.
     */
    @Override
    public final void accept(Order order, Throwable throwable) {}
}
