package app.search.handlers

import app.model.RestaurantShort

/**
 * Shows updated results without touching the loading state.
 */
class RestaurantsUpdateConsumer(private val fragment: RestaurantPresenter) : f.b.r.e_2<List<RestaurantShort>> {
        override fun d(t: List<RestaurantShort>) {
            (fragment.view as RestaurantListView).showSearchResults(t)
        }
}
