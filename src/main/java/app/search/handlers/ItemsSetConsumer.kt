package app.search.handlers

import app.model.KitchenType

/**
 * Passes the loaded kitchens to the view.
 */
class ItemsSetConsumer(private val presenter: SearchPresenter) : io.reactivex.functions.Consumer<List<KitchenType>> {
        /**
         * The cast fails with ClassCastException when the view is another type.
         */
        override fun accept(t: List<KitchenType>) {
            (presenter.view as SearchResultsView).showKitchens(t)
        }
}
