/*
 * Shared RxJava consumer that casts each received value to Boolean and does nothing further with
 * it.
 */
package app.booking;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer {
    public static final BooleanResultConsumer INSTANCE = new BooleanResultConsumer();

    @Override
    public final void accept(Object o) {
        Boolean result = (Boolean) o;
    }
}
