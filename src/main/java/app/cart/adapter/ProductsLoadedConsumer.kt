/*
 * Stores the emitted Cart as the presenter's order and shows its products and recommended
 * categories.
 */
package app.cart.adapter

import app.model.Cart
import io.reactivex.functions.Consumer

class ProductsLoadedConsumer(private val presenter: CartPresenter) : Consumer<Any> {
    override fun accept(data: Any?) {
        presenter.order = data as Cart
        // Null recommendedCategories is replaced by an empty list.
        presenter.getView().showProducts(data.products.toMutableList(), data.recommendedCategories?.toList() ?: ArrayList())
    }
}
