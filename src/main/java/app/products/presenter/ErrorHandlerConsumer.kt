/*
 * Handles errors from a cart request. The only case acted on is a cart-conflict ApiException whose
 * HTTP code equals presenter.maxQuantity. For it, the page and last page are saved and the
 * cart-clear confirmation is shown. Every other error is ignored.
 */
package app.products.presenter

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class ErrorHandlerConsumer(
    private val presenter: ProductsPresenter,
    private val page: Int,
    private val lastPage: Int
) : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    if (error is ApiException) {
      when (error.type) {
        ApiException.ApiExceptionType.CART_CONFLICT_RESTAURANT_ID -> {
          val responseCode = error.response?.code()
          if (responseCode != null && responseCode == presenter.maxQuantity) {
            // Stored on the presenter, where RestInfoConsumer later reads page and lastPage to
            // call addProductToCart.
            presenter.page = page
            presenter.lastPage = lastPage
            presenter.getView().showError(presenter.resourceManager.getCartClearConfirm())
          }
        }
        else -> {
          return
        }
      }
    }
  }
}
