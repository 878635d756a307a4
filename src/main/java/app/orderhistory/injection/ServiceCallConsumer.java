/*
 * Consumer of any Object that discards each value it receives, null included.
 */
package app.orderhistory.injection;

import io.reactivex.functions.Consumer;

/**
 * Ignores the received values.
 */
public final class ServiceCallConsumer implements Consumer<Object> {
    /**
     * Shared instance; the class holds no state.
     */
    public static final ServiceCallConsumer INSTANCE = new ServiceCallConsumer();

    @Override
    public final void accept(Object call) {
    }
}
