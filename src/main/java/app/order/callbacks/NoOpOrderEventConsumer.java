/*
 * BiConsumer taking a BaseResponse and a Throwable that returns without using either value.
 */
package app.order.callbacks;

import app.model.BaseResponse;
import io.reactivex.functions.BiConsumer;

/**
 * Ignores order events.
 */
public final class NoOpOrderEventConsumer implements BiConsumer<BaseResponse, Throwable> {
    public static final NoOpOrderEventConsumer INSTANCE = new NoOpOrderEventConsumer();

    /**
     * Null for either argument is fine, since neither is read.
     */
    @Override
    public final void accept(BaseResponse response, Throwable throwable) {}
}
