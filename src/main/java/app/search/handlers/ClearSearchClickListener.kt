/*
 * Click handler that resets the search by emptying the selected kitchens, clearing tag selection,
 * then reloading restaurants with empty tags and the cleared kitchen list.
 */
package app.search.handlers

import android.view.View
import ru.cynetro.foodle.ui.search.SearchFragment

class ClearSearchClickListener(val fragment: SearchFragment) : View.OnClickListener{
    override fun onClick(v: View?) {
        fragment.selectedKitchens.clear()
        fragment.recyclerMorphView.clearTagSelection()
        fragment.presenter.loadRestaurants(mutableListOf(), fragment.selectedKitchens)
    }
}
