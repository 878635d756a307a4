/*
 * Shows loaded products; an empty list is ignored, so the view keeps whatever it already displays.
 */
package ru.cynetro.foodle.ui.liked

import app.model.Product
import io.reactivex.functions.Consumer

class ProductsLoadedConsumer(private val presenter: CartPresenter) : Consumer<List<Product>> {
    override fun accept(t: List<Product>) {
        if (t.isNotEmpty()) {
            presenter.getView().showProducts(t)
        }
    }
}
