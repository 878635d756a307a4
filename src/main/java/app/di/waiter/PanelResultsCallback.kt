package app.di.waiter

import app.model.RestaurantShort
import f.b.r.e_2

class PanelResultsCallback(private val panel: RestaurantsPresenter) : e_2<Any> {

    /**
     * Unchecked cast; keeps only restaurants whose type allows a visit, appending to existing
     * results.
     */
    override fun d(t: Any) {
        val s = t as List<RestaurantShort>

        val iterator = s.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.type.visit) {
                panel.results.add(next)
            }
        }
        // Shows the whole accumulated list, not just this batch.
        panel.view.showRestaurants(panel.results)
    }
}
