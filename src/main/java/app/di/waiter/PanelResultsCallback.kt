/*
 * Takes the loaded restaurant list, keeps only the restaurants whose type allows visits, and shows
 * the presenter's accumulated results.
 */
package app.di.waiter

import app.model.RestaurantShort
import io.reactivex.functions.Consumer

class PanelResultsCallback(private val panel: RestaurantsPresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        val s = t as List<RestaurantShort>

        val iterator = s.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.type.visit) {
                // This only appends to results; getRestaurants clears the list before each load.
                panel.results.add(next)
            }
        }
        panel.getView().showRestaurants(panel.results)
    }
}
