/*
 * Handles a loaded Order by starting a background request for its restaurant's info, whose result
 * goes to StoreOrderConsumer. It shows the order at once, without waiting for that request.
 */
package app.order.callbacks

import app.model.Order
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

class OrderLoadedObserver(private val presenter: OrderPresenter) : Consumer<Any> {
    override fun accept(any: Any) {
        val orderItem = any as Order
        val restaurantInfo: Disposable = presenter.dataManager
            .getRestaurantInfo(orderItem.restaurant.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                StoreOrderConsumer(presenter),
                IgnoreErrorHandler.INSTANCE
            )
        // Added to the presenter's disposables, so this request is held with the presenter's other
        // subscriptions.
        restaurantInfo.addTo(presenter.disposables)
        presenter.getView().showOrder(orderItem)
    }

}
