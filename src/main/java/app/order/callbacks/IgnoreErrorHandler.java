/*
 * Error consumer that returns without reading its argument, so any throwable is discarded.
 */
package app.order.callbacks;

import io.reactivex.functions.Consumer;

/**
 * Catches errors ignoring everything.
 */
public final class IgnoreErrorHandler implements Consumer<Throwable> {
    /**
     * One shared instance is enough, as nothing is stored.
     */
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public final void accept(Throwable throwable) {}
}
