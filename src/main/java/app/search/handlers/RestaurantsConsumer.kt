package app.search.handlers

import app.model.RestaurantShort

/**
 * On results, shows the list and then hides the loading state.
 */
class RestaurantsConsumer(private val fragment: RestaurantPresenter) : f.b.r.e_2<List<RestaurantShort>> {
        override fun d(t: List<RestaurantShort>) {
            (fragment.view as RestaurantListView).showSearchResults(t)
            (fragment.view as RestaurantListView).hideLoading()
        }
}
