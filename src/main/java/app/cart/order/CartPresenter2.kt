package app.cart.order

import app.client.core.storage.AppsFlyerTracker
import app.booking.AppRepository
import app.ui.restaurantinfo.TestRestaurantInfoView
import app.ui.sheet.BasePresenter

/**
 * Presenter that keeps the view's cart count in step with the repository's cart stream.
 */
class CartPresenter2(
    val dataManager: AppRepository,
    appsFlyer: AppsFlyerTracker,
) : BasePresenter<TestRestaurantInfoView>() {


    /**
     * The subscription is added to `disposables`, so it lives only as long as that container does.
     */
    fun observeCartCount() {
        disposables.b(
            dataManager.cartObservable
                .p(f.b.v.a.b)
                .m(f.b.o.a.a.a())
                .n(
                    CartCountConsumer(this),
                    SilentErrorHandler,
                    f.b.s.b.a.c,
                    f.b.s.b.a.d_4)
        )
    }

}
