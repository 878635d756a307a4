package app.products.presenter

import app.model.RestaurantInfo
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class RestaurantSelectConsumer(
    private val presenter: ProductsPresenter,
    private val page: Int
) : Consumer<RestaurantInfo> {
  override fun accept(restaurantInfo: RestaurantInfo) {
    presenter.restaurantInfo = restaurantInfo
    // The cart refresh runs on a background scheduler and is not awaited before the products load
    // below.
    presenter.disposables.b(presenter.dataManager.refreshCart()
      .j(f.b.v.a.b)
      .g(AndroidSchedulers.mainThread())
      .h(ProductsUpdateConsumer(presenter), CartRefreshErrorConsumer)
    )

    presenter.view.showRestaurantInfo(restaurantInfo)
    // Passes a copy, since the section builder removes categories from the list it receives.
    presenter.loadProductsWithSections2(page, restaurantInfo.categories.toMutableList())
    presenter.mixpanel.trackOpenRestaurant(restaurantInfo.name)
    presenter.facebook.logViewContent(restaurantInfo.name)
    presenter.appsFlyer.trackOpenRestaurant(restaurantInfo.name)
    presenter.disposables.b(presenter.dataManager.logEvent(CartRequest(presenter.dataManager.openRestEvent, null, restaurantInfo.id.toString()))
        .k()
        .p(f.b.v.a.b)
        .m(AndroidSchedulers.mainThread())
        .n(EventLogConsumer, EventLogErrorConsumer, f.b.s.b.a.c, f.b.s.b.a.d_4))
  }
}
