package app.cart.ui

import app.model.SearchResult
import f.b.r.e_2

/**
 * Passes loaded search results to the view; a null list throws here.
 */
class ProductsLoadedListener(private val presenter: LikedProductsPresenter) : e_2<List<SearchResult>> {
    override fun d(products: List<SearchResult>?) {
        presenter.view.showProducts(products!!)
    }
}
