package app.search.handlers

import ru.cynetro.foodle.ui.search.SearchFragment

/**
 * Result of the sort sheet: stores the chosen sort, which the sheet preselects next time, and
 * reloads the list.
 */
class SortFilterChangeHandler(private val fragment: SearchFragment) : (String) -> Unit {
    override fun invoke(sortKey: String) {
        // Saved before reloading, so a reload that reads this preference sees the new key.
        fragment.presenter.dataManager.preferences.actualSortRating = sortKey
        fragment.reloadResults()
    }
}
