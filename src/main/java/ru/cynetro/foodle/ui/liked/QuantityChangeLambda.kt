/*
 * Removes a product from the cart when given an item id and a header id. It first records the
 * removal: it tracks an appsFlyer event and logs a remove-from-cart event. Next it sets the local
 * quantity to zero, then asks the server to delete the item. The delete result goes to
 * CartLoadedConsumer and failures go to CartErrorConsumer. The bottom sheet is dismissed as soon
 * as both requests start, without waiting for them.
 */
package ru.cynetro.foodle.ui.liked

import app.dialog.ProductBottomSheet
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QuantityChangeLambda(
        private val activity: LikedActivity,
        private val listener: ProductBottomSheet
) : (Int, Int) -> Unit {

    override fun invoke(itemId: Int, headerId: Int) {
        activity.presenter.run {
            // An orderType of "DELIVERY" becomes flag 1 and any other value becomes 0. The flag is
            // passed to deleteProductFromCart.
            val isDelivery = if (dataManager.orderType == "DELIVERY") 1 else 0
            appsFlyer.trackEvent(itemId.toString())
            // The logging result goes to a no-op consumer and its errors go to QuietErrorHandler.
            // The delete request below does not wait for it.
            disposables.add(dataManager
                    .logEvent(CartRequest(eventName = dataManager.removeFromCartEvent, productId = itemId.toString()))
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            NoOpVoidCompletionConsumer,
                            QuietErrorHandler.INSTANCE
                    )
            )
            // The local quantity is zeroed before the server responds to the delete.
            setProductQuantity(itemId, quantity = 0)
            disposables.add(dataManager
                    .deleteProductFromCart(itemId, headerId, isDelivery, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            CartLoadedConsumer(this),
                            CartErrorConsumer(this, itemId)
                    )
            )
        }
        listener.dismiss()
    }
}
