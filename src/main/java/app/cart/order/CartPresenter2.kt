/*
 * Watches the repository's cart stream and hands each emission to a cart-count consumer, while a
 * silent handler absorbs errors.
 */
package app.cart.order

import app.client.core.storage.AppsFlyerTracker
import app.booking.AppRepository
import app.ui.restaurantinfo.TestRestaurantInfoView
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class CartPresenter2(
    val dataManager: AppRepository,
    appsFlyer: AppsFlyerTracker,
) : BasePresenter<TestRestaurantInfoView>() {


    /**
     * Upstream work runs on the io scheduler and results arrive on the main thread. The
     * subscription is added to disposables, so it lives alongside the presenter's other
     * subscriptions.
     */
    fun observeCartCount() {
        disposables.add(
            dataManager.cartObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    CartCountConsumer(this),
                    SilentErrorHandler.INSTANCE,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer())
        )
    }

}
