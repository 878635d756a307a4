/*
 * Shows a loaded restaurant list in the presenter's view, then hides its loading state. The view
 * must be a SearchResultsView.
 */
package app.search.handlers

import app.model.RestaurantShort

class RestaurantsConsumer(private val fragment: SearchPresenter) : io.reactivex.functions.Consumer<List<RestaurantShort>> {
        override fun accept(t: List<RestaurantShort>) {
            (fragment.view as SearchResultsView).showSearchResults(t)
            (fragment.view as SearchResultsView).hideLoading()
        }
}
