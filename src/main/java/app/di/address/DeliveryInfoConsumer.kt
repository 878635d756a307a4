/*
 * Casts the emitted value to RestaurantInfo and gives it to the view to draw delivery areas; any
 * other type throws ClassCastException.
 */
package app.di.address

import app.model.RestaurantInfo
import io.reactivex.functions.Consumer

/**
 * Передаёт экрану полученную информацию о ресторане.
 */
class DeliveryInfoConsumer(private val presenter: AddressPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        presenter.getView().drawDeliveryAreas(it as RestaurantInfo)
    }
}
