/*
 * BiConsumer for a BaseResponse and its Throwable that returns without reading either argument.
 */
package app.order.callbacks;

import app.model.BaseResponse;
import io.reactivex.functions.BiConsumer;

/**
 * Ignores a response and its error.
 */
public final class NoOpBiConsumer implements BiConsumer<BaseResponse, Throwable> {
    public static final NoOpBiConsumer INSTANCE = new NoOpBiConsumer();

    /**
     * Either argument may be null; neither is touched, so nothing here throws.
     */
    @Override
    public final void accept(BaseResponse response, Throwable error) {}
}
