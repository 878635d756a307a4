package app.ordering.presenter;

import kotlin.Pair;
import io.reactivex.functions.BiConsumer;

/**
 * No-op consumer of a result and its error.
 */
public final class OrderingBiConsumer implements BiConsumer<Pair, Throwable> {
    /**
     * Shared instance; both the result and the error are ignored.
     */
    public static final OrderingBiConsumer INSTANCE = new OrderingBiConsumer();

    @Override
    public final void accept(Pair resultPair, Throwable throwable) {}
}
