/*
 * Shared RxJava consumer that casts each emitted value to Cart and then drops it without using it.
 */
package app.booking;

import app.model.Cart;

import io.reactivex.functions.Consumer;

public final class EmptyResultConsumer implements Consumer {
    public static final EmptyResultConsumer INSTANCE = new EmptyResultConsumer();

    @Override
    public final void accept(Object o) {
        Cart cart = (Cart) o;
    }
}
