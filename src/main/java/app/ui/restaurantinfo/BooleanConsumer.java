/*
 * RxJava consumer for Boolean values, shared through INSTANCE, that ignores every value it
 * receives, null included.
 */
package app.ui.restaurantinfo;

import io.reactivex.functions.Consumer;

public final class BooleanConsumer implements Consumer<Boolean> {
    public static final BooleanConsumer INSTANCE = new BooleanConsumer();

    public BooleanConsumer() {
    }

    @Override
    public final void accept(Boolean c) {
    }
}
