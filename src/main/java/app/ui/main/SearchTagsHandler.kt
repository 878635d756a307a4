/*
 * When tags are selected, switches to the search tab, sets the empty-results message from
 * preferences, and loads restaurants filtered by the chosen tags and the fragment's currently
 * selected kitchens.
 */
package app.ui.main

import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.MainActivity

class SearchTagsHandler(private val activity: MainActivity) : (List<String>) -> Unit {
    override fun invoke(selectedTags: List<String>) {

        val bottomNavFragment = activity.bottomNavigationView
        bottomNavFragment.selectedItemId = R.id.search_dest

        val searchFragment = activity.searchFragment
        // The message is assigned before the load starts.
        searchFragment.emptyMessage =
            searchFragment.presenter.dataManager.preferences.v3Text4
        searchFragment.presenter.loadRestaurants(
            selectedTags,
            searchFragment.selectedKitchens
        )
    }
}
