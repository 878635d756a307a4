package p.a.a.i.liked

import app.model.Product
import f.b.r.e_2

/**
 * An empty list leaves the current products on screen.
 */
class ProductsLoadedConsumer(private val presenter: CartPresenter) : e_2<List<Product>> {
    override fun d(t: List<Product>) {
        if (t.isNotEmpty()) {
            presenter.view.showProducts(t)
        }
    }
}
