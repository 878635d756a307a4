/*
 * Forwards a list of found restaurants to the search fragment for display, without changing the
 * selected tab.
 */
package app.ui.main

import app.model.RestaurantShort
import ru.cynetro.foodle.ui.MainActivity

class SearchResultsHandler(private val activity: MainActivity) : (List<RestaurantShort>) -> Unit {
    override fun invoke(searchedList: List<RestaurantShort>) {
        val searchFragment = activity.searchFragment
        searchFragment.showSearchResults(searchedList)
    }
}
