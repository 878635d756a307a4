/*
 * RxJava consumer, shared through INSTANCE, that casts each value to Boolean and then discards it.
 */
package app.booking;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    @Override
    public final void accept(Object o) {
        Boolean aBoolean = (Boolean) o;
    }
}
