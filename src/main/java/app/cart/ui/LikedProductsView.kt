package app.cart.ui

import app.model.SearchResult
import app.ui.sheet.BaseView

/**
 * View contract driven by LikedProductsPresenter and its listeners.
 */
interface LikedProductsView : BaseView {
    fun showProducts(products: List<SearchResult>)
    fun shareLink(shortLink: String, message: String)
    fun showEmpty()
    fun showContent()
    fun showMessage(message: String)
    fun showProductAdded(productId: Int)
    /**
     * @param errorMessage - error message
     * @param action - action to perform with click event
     */
    fun showErrorWithRetry(errorMessage: String?, action: () -> Unit)
}
