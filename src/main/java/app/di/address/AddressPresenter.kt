package app.di.address

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.booking.AppRepository
import app.model.RestaurantShort
import app.ui.sheet.BasePresenter

/**
 * Holds the restaurant list shown by the address view; the tracker parameters are accepted but not
 * stored.
 */
class AddressPresenter(
        private val dataManager: AppRepository,
        firebase: FirebaseTracker,
        appsFlyer: AppsFlyerTracker,
        mixpanel: MixpanelTracker,
        facebook: FacebookTracker) : BasePresenter<AddressView>() {

    var items = ArrayList<RestaurantShort>()

    /**
     * Starts true and is never cleared here, so callers decide when the first load is over.
     */
    var isInitialLoad = true
}
