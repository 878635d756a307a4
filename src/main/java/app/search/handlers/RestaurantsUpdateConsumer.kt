/*
 * Shows an updated restaurant list in the presenter's view without touching the loading state,
 * unlike RestaurantsConsumer.
 */
package app.search.handlers

import app.model.RestaurantShort

class RestaurantsUpdateConsumer(private val fragment: SearchPresenter) : io.reactivex.functions.Consumer<List<RestaurantShort>> {
        override fun accept(t: List<RestaurantShort>) {
            (fragment.view as SearchResultsView).showSearchResults(t)
        }
}
