package app.cart.adapter

import app.model.Cart
import f.b.r.e_2

class ProductsLoadedConsumer(private val presenter: CartPresenter) : e_2<Any> {
    override fun d(data: Any?) {
        // Throws ClassCastException if the emitted value is not a Cart.
        presenter.order = data as Cart
        // Null recommended categories become an empty list.
        presenter.view.showProducts(data.products.toList(), data.recommendedCategories?.toList() ?: ArrayList())
    }
}
