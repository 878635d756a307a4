package app.search.handlers

import app.model.RestaurantShort

/**
 * Passes the liked restaurants to the view, which updates the like flags of the shown list.
 */
class ListResultConsumer(private val presenter: SearchPresenter) : io.reactivex.functions.Consumer<List<RestaurantShort>> {
        /**
         * Casts the view on each emission; any other view type throws ClassCastException.
         */
        override fun accept(t: List<RestaurantShort>) {
            (presenter.view as SearchResultsView).showRestaurants(t)
        }
}
