/*
 * Hands loadProducts' search results to the view; the !! throws on a null list.
 */
package app.cart.ui

import app.model.SearchResult
import io.reactivex.functions.Consumer

class ProductsLoadedListener(private val presenter: LikedProductsPresenter) : Consumer<List<SearchResult>> {
    override fun accept(products: List<SearchResult>?) {
        presenter.getView().showSearchResults(products!!)
    }
}
