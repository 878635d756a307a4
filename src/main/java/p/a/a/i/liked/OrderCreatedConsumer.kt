package p.a.a.i.liked

import app.model.Cart
import f.b.r.e_2

/**
 * Once the order exists, it sends the pending add again using the values saved on the presenter.
 */
class OrderCreatedConsumer(private val presenter: CartPresenter) : e_2<Cart> {
    override fun d(t: Cart) {
        presenter.order = t
        presenter.view.showCartCount(presenter.productId)
        presenter.view.hideLoading()
        // By position, 1 is the categoryId and presenter.categoryId is the sourceId.
        presenter.addToCart(presenter.productId, presenter.quantity, 1, "", presenter.selectedIds, presenter.categoryId)
    }
}
