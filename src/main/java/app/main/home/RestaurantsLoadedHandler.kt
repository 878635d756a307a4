/*
 * Shows a loaded restaurant list in the view and then calls refresh; the input must be a List.
 */
package app.main.home

import app.model.RestaurantShort
import io.reactivex.functions.Consumer

class RestaurantsLoadedHandler(private val presenter: MainPresenter) : Consumer<Any?> {
    override fun accept(restaurants: Any?) {
        presenter.getView().showRestaurants(restaurants as List<RestaurantShort>)
        presenter.getView().refresh()
    }
}
