/*
 * Shared RxJava consumer that casts each emitted Cart and then ignores it.
 */
package app.booking;

import app.model.Cart;

import io.reactivex.functions.Consumer;

public final class ResultIgnoringConsumer implements Consumer {
    public static final ResultIgnoringConsumer INSTANCE = new ResultIgnoringConsumer();

    @Override
    public final void accept(Object o) {
        Cart cart = (Cart) o;
    }
}
