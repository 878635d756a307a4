package app.cart.ui

import app.model.Cart
import io.reactivex.functions.Consumer

internal class ProductsLoadedConsumer(
    private val presenter: LikedProductsPresenter
) : Consumer<Any> {

    override fun accept(any: Any) {
        // A non-Cart value makes this cast throw.
        val order = any as Cart

        presenter.order = order

        // The loading indicator stays visible while the cart is empty.
        if (order.products.isNotEmpty()) {
            presenter.view.hideLoading()
        }
    }
}
