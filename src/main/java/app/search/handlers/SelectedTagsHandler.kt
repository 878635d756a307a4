package app.search.handlers

import app.model.KitchenType
import ru.cynetro.foodle.ui.search.SearchFragment

/**
 * Result of the kitchen filter sheet: keeps the selection, sets the kitchen filter's empty-result
 * text and reloads with the selected tags.
 */
class SelectedTagsHandler(private val fragment: SearchFragment) : (ArrayList<KitchenType>) -> Unit {
    override fun invoke(kitchens: ArrayList<KitchenType>) {
        // Keeps the passed list itself, so later changes to it also change this selection.
        fragment.selectedKitchens = kitchens
        fragment.emptyMessage = fragment.presenter.dataManager.preferences.v3Text5
        // Tags come from the morph view and kitchens from this result, so both filters apply.
        fragment.presenter.loadRestaurants(fragment.recyclerMorphView.getSelectedTags(), fragment.selectedKitchens)
    }
}
