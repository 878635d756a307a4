/*
 * When a query is submitted, reloads the search fragment's results and switches the bottom
 * navigation to the search tab; the query string itself is ignored.
 */
package app.ui.main

import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.MainActivity

class SearchQueryHandler(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(t: String) {
        val searchFragment = activity.searchFragment
        searchFragment.reloadResults()
        val bottomNavFragment = activity.bottomNavigationView
        bottomNavFragment.selectedItemId = R.id.search_dest
    }
}
