package app.di.waiter

import app.booking.AppRepository
import app.booking.StringResources
import app.model.RestaurantShort
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter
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
     * Case-insensitive substring match on intellectSearch; for example "Caf" matches "cafe bar".
     * No match shows an empty list.
     */
    fun search(text: String) {
        val after = ArrayList<RestaurantShort>()
        val iterator = results.iterator()
        while (iterator.hasNext()) {
            val result = iterator.next()
            if (result.intellectSearch.toLowerCase().contains(text.toLowerCase())) {
                after.add(result)
            }
        }
        view.showRestaurants(after)
    }
}
