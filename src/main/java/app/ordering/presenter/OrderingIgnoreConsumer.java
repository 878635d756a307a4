/*
 * Error consumer whose accept returns at once, dropping every throwable, null included.
 */
package app.ordering.presenter;

import io.reactivex.functions.Consumer;

/**
 * No-op consumer.
 */
public final class OrderingIgnoreConsumer implements Consumer<Throwable> {
    /**
     * Shared instance; nothing is stored.
     */
    public static final OrderingIgnoreConsumer INSTANCE = new OrderingIgnoreConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
