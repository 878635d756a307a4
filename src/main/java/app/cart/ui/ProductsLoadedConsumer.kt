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

        // The cart view is updated only when the cart has products.
        if (order.products.isNotEmpty()) {
            presenter.getView().updateCartView()
        }
    }
}
