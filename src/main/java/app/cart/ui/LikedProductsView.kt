package app.cart.ui

import app.model.SearchResult
import app.ui.sheet.BaseView

/**
 * View contract driven by LikedProductsPresenter and its listeners.
 */
interface LikedProductsView : BaseView {
    fun showSearchResults(result: List<SearchResult>)
    fun shareLink(link: String, message: String)
    fun hideFloatingButton()
    fun updateCartView()
    fun showClearCartDialog(message: String)
    fun resetCartQuantitiesExcept(productIdToDeleteAll: Int)
    /**
     * @param errorMessage - error message
     * @param retryAction - action to perform with click event
     */
    fun showSnackbar(errorMessage: String?, retryAction: () -> Unit)
}
