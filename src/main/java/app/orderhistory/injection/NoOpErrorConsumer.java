/*
 * Error consumer whose accept has an empty body, so errors go nowhere.
 */
package app.orderhistory.injection;

import io.reactivex.functions.Consumer;

/**
 * Ignores all errors.
 */
public final class NoOpErrorConsumer implements Consumer<Throwable> {
    /**
     * Shared instance; the class has no fields besides this.
     */
    public static final NoOpErrorConsumer INSTANCE = new NoOpErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {}
}
