package app.ordering.presenter;

import app.model.BaseResponse;
import io.reactivex.functions.BiConsumer;

/**
 * An ordering event consumer that ignores its input.
 */
public final class OrderingEventConsumer implements BiConsumer<BaseResponse, Throwable> {
    /**
     * Shared instance; the response and the error are both ignored.
     */
    public static final OrderingEventConsumer INSTANCE = new OrderingEventConsumer();

    @Override
    public final void accept(BaseResponse baseResponse, Throwable throwable) {}
}
