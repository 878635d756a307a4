/*
 * Consumer of ReviewResponse values whose accept returns at once, so each value is discarded.
 */
package app.order.callbacks;

import app.model.ReviewResponse;
import io.reactivex.functions.Consumer;

/**
 * Ignores review responses.
 */
public final class NoOpOrderingPresenterConsumer implements Consumer<ReviewResponse> {
    /**
     * Shared instance; the class keeps no state.
     */
    public static final NoOpOrderingPresenterConsumer INSTANCE = new NoOpOrderingPresenterConsumer();

    @Override
    public final void accept(ReviewResponse response) {}
}
