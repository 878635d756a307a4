/*
 * Shared RxJava BiConsumer that casts the result to Cart and the error to Throwable, then ignores
 * both.
 */
package app.booking;

import app.model.Cart;

import io.reactivex.functions.BiConsumer;

public final class NoOpBiConsumer implements BiConsumer {
    public static final NoOpBiConsumer INSTANCE = new NoOpBiConsumer();

    @Override
    public final void accept(Object result, Object error) {
        // A null result or null error passes these casts, so either argument may be absent.
        Cart cart = (Cart) result;
        Throwable throwable = (Throwable) error;
    }
}
