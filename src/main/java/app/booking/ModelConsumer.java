/*
 * Shared RxJava consumer that casts each emitted value to ActiveOrders and then drops it unused.
 */
package app.booking;

import app.model.ActiveOrders;

import io.reactivex.functions.Consumer;

public final class ModelConsumer implements Consumer {
    public static final ModelConsumer INSTANCE = new ModelConsumer();

    @Override
    public final void accept(Object o) {
        ActiveOrders activeOrders = (ActiveOrders) o;
    }
}
