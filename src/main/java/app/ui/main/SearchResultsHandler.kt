package app.ui.main

import ru.cynetro.foodle.ui.MainActivity

class SearchResultsHandler(private val activity: MainActivity) : (List<SearchedDish>) -> Unit {
    override fun invoke(searchedList: List<SearchedDish>) {
        val searchFragment = activity.searchFragment
        // Forwards the list unchanged to the search fragment.
        searchFragment.showSearchResults(searchedList)
    }
}
