/*
 * Handles newly received restaurant info. It stores the info, starts a cart refresh applied by
 * ProductsUpdateConsumer, and shows the restaurant. It then starts per-category loading and sends
 * open-restaurant analytics plus a logged event. Both network calls run on the io scheduler,
 * deliver on the main thread and are kept in the presenter's disposables.
 */
package app.products.presenter

import app.model.RestaurantInfo
import app.network.params.CartRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class RestaurantSelectConsumer(
    private val presenter: ProductsPresenter,
    private val page: Int
) : Consumer<RestaurantInfo> {
  override fun accept(restaurantInfo: RestaurantInfo) {
    // Set first, because ProductsUpdateConsumer compares the refreshed cart's restaurant id
    // against it.
    presenter.restaurantInfo = restaurantInfo
    presenter.disposables.add(presenter.dataManager.refreshCart()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(ProductsUpdateConsumer(presenter), ErrorNotifier.instance)
    )

    presenter.getView().showRestaurantInfo(restaurantInfo)
    // toMutableList gives a new list, so CategoryBuildConsumer can remove its head without
    // altering restaurantInfo.categories.
    presenter.loadProductsWithSections2(page, restaurantInfo.categories.toMutableList())
    presenter.mixpanel.trackOpenRestaurant(restaurantInfo.name)
    presenter.facebook.logViewContent(restaurantInfo.name)
    presenter.appsFlyer.trackOpenRestaurant(restaurantInfo.name)
    presenter.disposables.add(presenter.dataManager.logEvent(CartRequest(presenter.dataManager.openRestEvent, "", restaurantInfo.id.toString()))
        .toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(VoidConsumer, ErrorReporter.instance, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
  }
}
