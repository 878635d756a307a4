/*
 * Resets the search filter: clears the fragment's selected kitchens and the tag selection in its
 * morph view, then reloads restaurants with an empty string list and the now-empty kitchen
 * selection.
 */
package app.search.handlers

import android.view.View
import app.model.KitchenType
import ru.cynetro.foodle.ui.search.SearchFragment

class SearchResetClickListener(private val fragment: SearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.selectedKitchens.clear()
        fragment.recyclerMorphView.clearTagSelection()
        val kList = ArrayList<String>()
        fragment.presenter.loadRestaurants(kList, fragment.selectedKitchens)
    }

}
