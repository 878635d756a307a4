/*
 * Handles a loaded restaurant: it stores the restaurant in the presenter, binds it to the view,
 * then starts one product search per category and reports open events to the trackers and the
 * server. Each search runs on the io scheduler and delivers on the main thread to a
 * CategoryProductsCollector. Each search is also added to the presenter's disposables, so clearing
 * them cancels pending loads.
 */
package app.ui.restaurantinfo

import android.os.Bundle
import app.model.RestaurantInfo
import app.network.params.CartRequest
import app.dialog.NamedCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class RestaurantInfoLoadObserver(private val presenter: RestaurantInfoPresenter, private val id: Int): Consumer<RestaurantInfo> {

    override fun accept(restInfo: RestaurantInfo) {
        presenter.restaurantInfo = restInfo
        presenter.getView().bindRestaurantInfo(restInfo)
        // This is the count of outstanding category loads. For example, 3 categories set it to 3
        // while the three searches below are started.
        presenter.asynchronousCategoriesLeftReference = restInfo.categories.size
        for (category in restInfo.categories) {
            // The position comes from indexOf, which returns the first equal element's index, so
            // categories that compare equal would share a number.
            presenter.categories.add(NamedCount("", category.name, restInfo.categories.indexOf(category)))
        }
        for (category in restInfo.categories) {
            presenter.dataManager.searchProducts(id, category.id, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CategoryProductsCollector(presenter, category), EmptyErrorConsumer.INSTANCE)
                .addTo(presenter.disposables)
        }
        val name = restInfo.name
        val mixpanel = presenter.mixpanel
        val jSONObject = JSONObject()
        jSONObject.put(mixpanel.restaurantNameProperty, name)
        mixpanel.trackEvent(mixpanel.restaurantOpenEvent, jSONObject)
        val appsFlyer = presenter.appsFlyer
        val android_hashmap = HashMap<String, Any>()
        android_hashmap.put("name", name)
        appsFlyer.sendEvent(appsFlyer.restaurantOpenEvent, android_hashmap)
        val facebook = presenter.facebook
        val jsonObject2 = Bundle()
        jsonObject2.putString(facebook.restaurantNameParam, name)

        val dataManager = presenter.dataManager
        val disposables: CompositeDisposable = presenter.disposables
        // A server-side open-restaurant event, whose result and errors are both discarded.
        var cartRequest = CartRequest(eventName = dataManager.OPEN_RESATAURANT, restId = restInfo.id.toString())
        disposables.add(
            dataManager.logEvent(cartRequest).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoidConsumer, NoOpErrorConsumer.INSTANCE)
        )
    }
}
