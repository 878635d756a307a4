package app.booking

import app.model.Cart
import f.b.k_2
import f.b.n_2

class CartBookingSubscriber(
    private val presenter: AppRepository,
    private val productId: Int
) : n_2<Cart?, Cart?> {
    // Wraps the upstream single and publishes the resulting cart on success.
    override fun a(it: k_2<Cart?>) = with(presenter) {
        // The cart then passes through the delivery price step before the selection consumer
        // publishes it.
        f.b.s.e.d.a(f.b.s.e.d.c_2(it, DisposableConsumer), NoOpAction)
            .d(DeliveryPrice)
            .e(ProductSelectionConsumer(this@with, productId))
    }
}
