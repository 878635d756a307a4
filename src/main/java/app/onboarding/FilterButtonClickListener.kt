/*
 * Toggles a kitchen filter button and keeps the dialog's selectedKitchens in step with it.
 */
package app.onboarding

import android.view.View
import app.model.KitchenType
import ru.cynetro.foodle.ui.foodleviews.FilterButton

class FilterButtonClickListener(
    private val filterButton: FilterButton,
    private val fragment: KitchenSelectDialog,
    private val item: KitchenType
): View.OnClickListener {

    override fun onClick(view: View) {

        with(fragment) {

            // Selecting adds the kitchen and deselecting removes its first equal entry, so the
            // list mirrors the buttons only while each tap passes through here.
            if (filterButton.filterSelected) {
                filterButton.filterSelected = false
                selectedKitchens.remove(item)
            } else {
                filterButton.filterSelected = true
                selectedKitchens.add(item)
            }

        }

    }

}
