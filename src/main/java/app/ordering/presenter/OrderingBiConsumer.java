package app.ordering.presenter;

import h.j_2;
import io.reactivex.functions.BiConsumer;

/**
 * No-op consumer of a result and its error.
 */
public final class OrderingBiConsumer implements BiConsumer<j_2, Throwable> {
    /**
     * Shared instance; both the result and the error are ignored.
     */
    public static final OrderingBiConsumer INSTANCE = new OrderingBiConsumer();

    @Override
    public final void accept(j_2 resultPair, Throwable throwable) {}
}
