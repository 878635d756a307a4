package app.booking

import app.model.Cart
import io.reactivex.Single
import io.reactivex.SingleTransformer

class CartBookingSubscriber(
    private val presenter: AppRepository,
    private val productId: Int
) : SingleTransformer<Cart?, Cart?> {
    // Wraps the upstream single and publishes the resulting cart on success.
    override fun apply(it: Single<Cart?>) = with(presenter) {
        // The cart then passes through the delivery price step before the selection consumer
        // publishes it.
        it.doOnSubscribe(DisposableConsumer.INSTANCE).doFinally(NoOpAction.INSTANCE)
            .doOnSubscribe(DeliveryPrice.INSTANCE)
            .doOnSuccess(ProductSelectionConsumer(this@with, productId))
    }
}
