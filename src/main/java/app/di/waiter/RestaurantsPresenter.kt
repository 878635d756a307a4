package app.di.waiter

import app.booking.AppRepository
import app.booking.StringResources
import app.model.RestaurantShort
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class RestaurantsPresenter(
    val dataManager: AppRepository,
    val panelApi: PanelApiService,
    resourceManager: StringResources,
    firebase: FirebaseTracker,
    appsFlyer: AppsFlyerTracker,
    mixpanel: MixpanelTracker,
    facebook: FacebookTracker
) : BasePresenter<RestaurantsView>() {

    /**
     * Holds every loaded restaurant; search filters this list and leaves it unchanged.
     */
    var results = ArrayList<RestaurantShort>()

    /**
     * An empty query loads the restaurants; PanelResultsCallback adds those that take table visits
     * to results and shows them. A typed query is not sent (the restaurant request has no text
     * filter): search narrows the loaded list.
     */
    fun getRestaurants(query: String) {
        if (query.isNotEmpty()) {
            search(query)
            return
        }
        results.clear()
        disposables.add(dataManager.getRestaurants()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PanelResultsCallback(this), WaiterErrorHandler.INSTANCE))
    }

    /**
     * Case-insensitive substring match on intellectSearch; for example "Caf" matches "cafe bar".
     * No match shows an empty list.
     */
    fun search(text: String) {
        val after = ArrayList<RestaurantShort>()
        val iterator = results.iterator()
        while (iterator.hasNext()) {
            val result = iterator.next()
            if (result.intellectSearch.lowercase().contains(text.lowercase())) {
                after.add(result)
            }
        }
        getView().showRestaurants(after)
    }
}
