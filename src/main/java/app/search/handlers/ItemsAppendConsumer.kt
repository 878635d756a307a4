package app.search.handlers

import app.model.SearchTagModel

/**
 * Passes the loaded search tags to the view.
 */
class ItemsAppendConsumer(private val presenter: SearchPresenter) : io.reactivex.functions.Consumer<List<SearchTagModel>> {
        /**
         * Throws ClassCastException if the presenter's view is not a SearchResultsView.
         */
        override fun accept(t: List<SearchTagModel>) {
            (presenter.view as SearchResultsView).showTags(t)
        }
}
