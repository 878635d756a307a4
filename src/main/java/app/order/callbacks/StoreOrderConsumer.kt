/*
 * Stores each emitted restaurant info on the presenter, where CallContactClickListener reads its
 * contact phone.
 */
package app.order.callbacks

import app.model.RestaurantInfo
import io.reactivex.functions.Consumer

class StoreOrderConsumer(private val presenter: OrderPresenter) : Consumer<RestaurantInfo> {
    override fun accept(restaurantInfo: RestaurantInfo?) {
        presenter.restaurantInfo = restaurantInfo
    }
}
