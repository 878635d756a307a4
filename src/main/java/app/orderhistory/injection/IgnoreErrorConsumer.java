/*
 * Error consumer that returns without reading its argument, dropping every throwable, null
 * included.
 */
package app.orderhistory.injection;

import io.reactivex.functions.Consumer;

/**
 * No-op error consumer.
 */
public final class IgnoreErrorConsumer implements Consumer<Throwable> {
    /**
     * One shared instance suffices; nothing is stored.
     */
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
