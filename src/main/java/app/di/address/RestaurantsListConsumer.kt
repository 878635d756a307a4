/*
 * Stores the emitted list, cast to ArrayList of RestaurantShort, in presenter.items and then shows
 * that stored list.
 */
package app.di.address

import app.model.RestaurantShort
import io.reactivex.functions.Consumer

/**
 * Сохраняет полученный список ресторанов и показывает его.
 */
class RestaurantsListConsumer(private val presenter: AddressPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        presenter.items = (it as ArrayList<RestaurantShort>)
        presenter.getView().showRestaurants(presenter.items)
    }
}
