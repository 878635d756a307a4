package app.search.handlers

import app.model.KitchenType
import ru.cynetro.foodle.ui.search.RecyclerMorphView

/**
 * Hands the kitchen selection of the kitchens list on to the morph view's callback, read at call
 * time.
 */
class RecyclerListForwarder(private val morphView: RecyclerMorphView) : (List<KitchenType>) -> Unit {
    /**
     * Passes the list unchanged; an empty list is forwarded like any other.
     */
    override fun invoke(kitchens: List<KitchenType>) {
        morphView.onKitchensSelected(kitchens)
    }
}
