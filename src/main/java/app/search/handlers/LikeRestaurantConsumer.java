/*
 * RxJava consumer for LikeRestaurant values, shared through INSTANCE. Its accept ignores the
 * argument, so subscribing with it only discards each emitted value.
 */
package app.search.handlers;

import io.reactivex.functions.Consumer;

import app.model.LikeRestaurant;

public final class LikeRestaurantConsumer implements Consumer<LikeRestaurant> {
    public static final LikeRestaurantConsumer INSTANCE = new LikeRestaurantConsumer();

    public LikeRestaurantConsumer() {
    }

    @Override
    public final void accept(LikeRestaurant it) {
    }
}
