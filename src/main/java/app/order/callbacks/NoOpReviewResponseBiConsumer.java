/*
 * BiConsumer for a ReviewResponse and its Throwable that returns without reading either argument.
 */
package app.order.callbacks;

import app.model.ReviewResponse;
import io.reactivex.functions.BiConsumer;

/**
 * Ignores a review response and its error.
 */
public final class NoOpReviewResponseBiConsumer implements BiConsumer<ReviewResponse, Throwable> {
    public static final NoOpReviewResponseBiConsumer INSTANCE = new NoOpReviewResponseBiConsumer();

    /**
     * Either argument may be null; nothing is dereferenced, so nothing can throw.
     */
    @Override
    public final void accept(ReviewResponse response, Throwable error) {}
}
